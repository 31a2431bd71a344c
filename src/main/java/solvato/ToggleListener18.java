/*
 * Sets the controller's eqHighKillLedRight toggle on only when apply receives exactly 1, otherwise
 * off.
 */
package solvato;

class ToggleListener18 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener18(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.eqHighKillLedRight, value == 1);
	}
}
