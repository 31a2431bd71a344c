/*
 * Sets the controller's eqMidKillLedLeft toggle on only when apply receives exactly 1, otherwise
 * off.
 */
package solvato;

class ToggleListener19 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener19(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.eqMidKillLedLeft, value == 1);
	}
}
