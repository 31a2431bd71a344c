/*
 * Sets the controller's deckStateLedRight toggle on only when apply receives exactly 1, otherwise
 * off.
 */
package solvato;

class ToggleListener16 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener16(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.deckStateLedRight, value == 1);
	}
}
