/*
 * Each apply passes cutoffLedLeft to the controller's sendLed, with true only when the value is
 * exactly 1.
 */
package solvato;

/** Lights the left cutoff LED of the controller while the mixer's cutoff button is on. */
class LeftCutoffListener implements ValueListener {
	final MidiControllerBase controller;

	LeftCutoffListener(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.sendLed(controller.cutoffLedLeft, value == 1);
	}
}
