/*
 * Sets the controller's eqMidKillLedRight toggle on only when apply receives exactly 1, otherwise
 * off.
 */
package solvato;

class ToggleListener20 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener20(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.eqMidKillLedRight, value == 1);
	}
}
