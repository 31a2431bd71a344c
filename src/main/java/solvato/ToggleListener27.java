/*
 * Sets the controller's cutoffLedLeft toggle on only when apply receives exactly 1, otherwise off.
 */
package solvato;

class ToggleListener27 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener27(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.cutoffLedLeft, value == 1);
	}
}
