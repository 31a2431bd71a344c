/*
 * Sets the controller's monitorLedLeft toggle on only when apply receives exactly 1, otherwise
 * off.
 */
package solvato;

class ToggleListener01 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener01(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.monitorLedLeft, value == 1);
	}
}
