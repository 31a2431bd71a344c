/*
 * Sets the controller's playNextLed toggle on only when apply receives exactly 1, otherwise off.
 */
package solvato;

class ToggleListener08 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener08(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.playNextLed, value == 1);
	}
}
