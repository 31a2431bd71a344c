/*
 * Sets the controller's eqLowKillLedRight toggle on only when apply receives exactly 1, otherwise
 * off.
 */
package solvato;

class ToggleListener22 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener22(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.eqLowKillLedRight, value == 1);
	}
}
