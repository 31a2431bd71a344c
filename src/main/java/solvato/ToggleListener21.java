/*
 * Sets the controller's eqLowKillLedLeft toggle on only when apply receives exactly 1, otherwise
 * off.
 */
package solvato;

class ToggleListener21 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener21(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.eqLowKillLedLeft, value == 1);
	}
}
