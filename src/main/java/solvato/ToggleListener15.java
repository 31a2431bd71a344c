/*
 * Sets the controller's deckStateLedLeft toggle on only when apply receives exactly 1, otherwise
 * off.
 */
package solvato;

class ToggleListener15 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener15(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.deckStateLedLeft, value == 1);
	}
}
