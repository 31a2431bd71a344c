/*
 * Passes each value straight to the controller's time mode LED for the left jog key. It keeps no
 * state, so the LED only shows the latest value.
 */
package solvato;

/**
 * Left deck's start marker: the value 1 lights the time mode LED, any other value switches it
 * off.
 */
class LeftStartMarkerListener implements ValueListener {
	final DenonMixerController controller;

	LeftStartMarkerListener(final DenonMixerController controller) {
		this.controller = controller;
	}

	public void apply(final int value) {
		controller.sendTimeModeLed(DenonMixerController.jogKeyLeft, value == 1);
	}
}
