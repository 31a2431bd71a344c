/*
 * Sets the controller's primaryLoopLedRight toggle on only when apply receives exactly 1,
 * otherwise off.
 */
package solvato;

class ToggleListener12 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener12(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.primaryLoopLedRight, value == 1);
	}
}
