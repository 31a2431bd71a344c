/*
 * Sets the controller's muteLedLeft toggle on only when apply receives exactly 1, otherwise off.
 */
package solvato;

class ToggleListener03 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener03(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.muteLedLeft, value == 1);
	}
}
