/*
 * Sets the controller's cueStartLedRight toggle on only when apply receives exactly 1, otherwise
 * off.
 */
package solvato;

class ToggleListener10 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener10(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.cueStartLedRight, value == 1);
	}
}
