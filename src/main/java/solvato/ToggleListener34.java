/*
 * Sets the controller's shortcutLed5 toggle on only when apply receives exactly 1, otherwise off.
 */
package solvato;

class ToggleListener34 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener34(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.shortcutLed5, value == 1);
	}
}
