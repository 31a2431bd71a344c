/*
 * Sets the controller's shortcutLed1 toggle on only when apply receives exactly 1, otherwise off.
 */
package solvato;

class ToggleListener30 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener30(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.shortcutLed1, value == 1);
	}
}
