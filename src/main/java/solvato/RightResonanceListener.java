/*
 * Hands the mixer's resonance state to sendLed for the controller's right resonance LED.
 */
package solvato;

/** Lights the right resonance LED of the controller while the mixer's resonance button is on. */
class RightResonanceListener implements ValueListener {
	final MidiControllerBase controller;

	RightResonanceListener(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		// Exactly 1 means lit; any other value turns the LED off.
		controller.sendLed(controller.resonanceLedRight, value == 1);
	}
}
