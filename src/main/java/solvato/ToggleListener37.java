/*
 * Sets the controller's shortcutLed8 toggle on only when apply receives exactly 1, otherwise off.
 */
package solvato;

class ToggleListener37 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener37(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.shortcutLed8, value == 1);
	}
}
