/*
 * Maps the numbered keys that a value listener receives to the right deck's time mode LED and
 * vinyl mode on the Denon controller.
 */
package solvato;

/**
 * Right deck's play button: keys 1 and 2 switch the time mode LED on and off, key 3 toggles vinyl
 * mode, other keys are ignored.
 */
class ModeSwitchListener implements ValueListener {
	final DenonMixerController controller;

	ModeSwitchListener(final DenonMixerController controller) {
		this.controller = controller;
	}

	public void apply(final int key) {
		if (key == 1) {
			controller.sendTimeModeLed(DenonMixerController.playKeyRight, true);
		} else if (key == 2) {
			controller.sendTimeModeLed(DenonMixerController.playKeyRight, false);
		} else if (key == 3) {
			// The controller's current vinylMode is passed in, and toggleVinylMode decides the new
			// state from it.
			controller.toggleVinylMode(controller.vinylMode);
		}
	}
}
