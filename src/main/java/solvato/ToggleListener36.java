/*
 * Sets the controller's shortcutLed7 toggle on only when apply receives exactly 1, otherwise off.
 */
package solvato;

class ToggleListener36 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener36(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.shortcutLed7, value == 1);
	}
}
