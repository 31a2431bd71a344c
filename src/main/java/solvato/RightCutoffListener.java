/*
 * Each apply call sends cutoffLedRight through sendLed, true only for value 1, so 0 or any other
 * value turns the LED off.
 */
package solvato;

/** Lights the right cutoff LED of the controller while the mixer's cutoff button is on. */
class RightCutoffListener implements ValueListener {
	final MidiControllerBase controller;

	RightCutoffListener(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.sendLed(controller.cutoffLedRight, value == 1);
	}
}
