/*
 * Sets the controller's shortcutLed2 toggle on only when apply receives exactly 1, otherwise off.
 */
package solvato;

class ToggleListener31 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener31(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.shortcutLed2, value == 1);
	}
}
