/*
 * Sets the controller's autoMixLed toggle on only when apply receives exactly 1, otherwise off.
 */
package solvato;

class ToggleListener29 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener29(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.autoMixLed, value == 1);
	}
}
