/*
 * Sets the controller's primaryLoopLedLeft toggle on only when apply receives exactly 1, otherwise
 * off.
 */
package solvato;

class ToggleListener11 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener11(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.primaryLoopLedLeft, value == 1);
	}
}
