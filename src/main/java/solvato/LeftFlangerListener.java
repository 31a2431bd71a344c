/*
 * Each apply passes flangerLedLeft to the controller's sendLed, with true only when the value is
 * exactly 1.
 */
package solvato;

/** Lights the left flanger LED of the controller while the mixer's flanger button is on. */
class LeftFlangerListener implements ValueListener {
	final MidiControllerBase controller;

	LeftFlangerListener(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.sendLed(controller.flangerLedLeft, value == 1);
	}
}
