/*
 * Sets the controller's muteLedRight toggle on only when apply receives exactly 1, otherwise off.
 */
package solvato;

class ToggleListener04 implements ValueListener {
	final MidiControllerBase controller;

	ToggleListener04(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.setToggle(controller.muteLedRight, value == 1);
	}
}
