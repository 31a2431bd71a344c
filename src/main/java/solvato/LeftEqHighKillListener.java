/*
 * Each apply passes eqHighKillLedLeft to the controller's sendLed, with true only when the value
 * is exactly 1.
 */
package solvato;

/** Lights the left high-kill LED of the controller while the mixer's high-kill button is on. */
class LeftEqHighKillListener implements ValueListener {
	final MidiControllerBase controller;

	LeftEqHighKillListener(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.sendLed(controller.eqHighKillLedLeft, value == 1);
	}
}
