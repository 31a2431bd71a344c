/*
 * Sets the controller's eqHighKillLedLeft toggle on only when apply receives exactly 1, otherwise
 * off.
 */
package solvato;

class ToggleListener17 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener17(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.eqHighKillLedLeft, value == 1);
	}
}
