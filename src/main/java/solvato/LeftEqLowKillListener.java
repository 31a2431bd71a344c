/*
 * Each apply passes eqLowKillLedLeft to the controller's sendLed, with true only when the value is
 * exactly 1.
 */
package solvato;

/** Lights the left low-kill LED of the controller while the mixer's low-kill button is on. */
class LeftEqLowKillListener implements ValueListener {
	final MidiControllerBase controller;

	LeftEqLowKillListener(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.sendLed(controller.eqLowKillLedLeft, value == 1);
	}
}
