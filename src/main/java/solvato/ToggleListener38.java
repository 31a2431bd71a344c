/*
 * Sets the controller's shortcutLed9 toggle on only when apply receives exactly 1, otherwise off.
 */
package solvato;

class ToggleListener38 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener38(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.shortcutLed9, value == 1);
	}
}
