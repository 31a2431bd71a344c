package solvato;

/**
 * Left deck's start marker: the value 1 lights the time mode LED, any other value switches it
 * off.
 */
class ToggleDHListener implements ValueListener {
	final DenonMixerController controller;

	ToggleDHListener(final DenonMixerController controller) {
		this.controller = controller;
	}

	public void apply(final int value) {
		controller.sendTimeModeLed(DenonMixerController.jogKeyLeft, value == 1);
	}
}
