/*
 * Sets the controller's shortcutLed3 toggle on only when apply receives exactly 1, otherwise off.
 */
package solvato;

class ToggleListener32 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener32(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.shortcutLed3, value == 1);
	}
}
