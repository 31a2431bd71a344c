/*
 * Sets the controller's secondaryLoopLedRight toggle on only when apply receives exactly 1,
 * otherwise off.
 */
package solvato;

class ToggleListener14 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener14(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.secondaryLoopLedRight, value == 1);
	}
}
