/*
 * Sets the controller's syncLedLeft toggle on only when apply receives exactly 1, otherwise off.
 */
package solvato;

class ToggleListener06 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener06(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.syncLedLeft, value == 1);
	}
}
