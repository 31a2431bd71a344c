/*
 * Sets the controller's shortcutLed6 toggle on only when apply receives exactly 1, otherwise off.
 */
package solvato;

class ToggleListener35 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener35(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.shortcutLed6, value == 1);
	}
}
