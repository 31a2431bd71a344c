/*
 * Sets the controller's resonanceLedRight toggle on only when apply receives exactly 1, otherwise
 * off.
 */
package solvato;

class ToggleListener24 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener24(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.resonanceLedRight, value == 1);
	}
}
