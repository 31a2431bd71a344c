/*
 * Sets the controller's cutoffLedRight toggle on only when apply receives exactly 1, otherwise
 * off.
 */
package solvato;

class ToggleListener28 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener28(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.cutoffLedRight, value == 1);
	}
}
