/*
 * Sets the controller's shortcutLed4 toggle on only when apply receives exactly 1, otherwise off.
 */
package solvato;

class ToggleListener33 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener33(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.shortcutLed4, value == 1);
	}
}
