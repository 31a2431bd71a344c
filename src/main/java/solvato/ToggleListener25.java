/*
 * Sets the controller's flangerLedLeft toggle on only when apply receives exactly 1, otherwise
 * off.
 */
package solvato;

class ToggleListener25 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener25(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.flangerLedLeft, value == 1);
	}
}
