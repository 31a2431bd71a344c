/*
 * Sets the controller's cueStartLedLeft toggle on only when apply receives exactly 1, otherwise
 * off.
 */
package solvato;

class ToggleListener09 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener09(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.cueStartLedLeft, value == 1);
	}
}
