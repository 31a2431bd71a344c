/*
 * Sets the controller's monitorLedRight toggle on only when apply receives exactly 1, otherwise
 * off.
 */
package solvato;

class ToggleListener02 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener02(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.monitorLedRight, value == 1);
	}
}
