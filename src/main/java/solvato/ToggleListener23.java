/*
 * Sets the controller's resonanceLedLeft toggle on only when apply receives exactly 1, otherwise
 * off.
 */
package solvato;

class ToggleListener23 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener23(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.resonanceLedLeft, value == 1);
	}
}
