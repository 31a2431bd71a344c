/*
 * Sets the controller's syncLedRight toggle on only when apply receives exactly 1, otherwise off.
 */
package solvato;

class ToggleListener07 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener07(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.syncLedRight, value == 1);
	}
}
