/*
 * Forwards the mixer's flanger state to the controller's right flanger LED through sendLed, once
 * per value it receives.
 */
package solvato;

/** Lights the right flanger LED of the controller while the mixer's flanger button is on. */
class RightFlangerListener implements ValueListener {
	final MidiControllerBase controller;

	RightFlangerListener(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		// Exactly 1 means lit; any other value turns the LED off.
		controller.sendLed(controller.flangerLedRight, value == 1);
	}
}
