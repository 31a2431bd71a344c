/*
 * Sets the controller's tovLed toggle on only when apply receives exactly 1, otherwise off.
 */
package solvato;

class ToggleListener05 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener05(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.tovLed, value == 1);
	}
}
