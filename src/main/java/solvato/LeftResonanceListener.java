/*
 * Each apply passes resonanceLedLeft to the controller's sendLed, with true only when the value is
 * exactly 1.
 */
package solvato;

/** Lights the left resonance LED of the controller while the mixer's resonance button is on. */
class LeftResonanceListener implements ValueListener {
	final MidiControllerBase controller;

	LeftResonanceListener(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.sendLed(controller.resonanceLedLeft, value == 1);
	}
}
