/*
 * Sets the controller's secondaryLoopLedLeft toggle on only when apply receives exactly 1,
 * otherwise off.
 */
package solvato;

class ToggleListener13 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener13(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.secondaryLoopLedLeft, value == 1);
	}
}
