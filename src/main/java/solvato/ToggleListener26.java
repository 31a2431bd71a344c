/*
 * Sets the controller's flangerLedRight toggle on only when apply receives exactly 1, otherwise
 * off.
 */
package solvato;

class ToggleListener26 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener26(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.flangerLedRight, value == 1);
	}
}
