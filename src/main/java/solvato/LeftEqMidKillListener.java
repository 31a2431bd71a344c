/*
 * Each apply passes eqMidKillLedLeft to the controller's sendLed, with true only when the value is
 * exactly 1.
 */
package solvato;

/** Lights the left mid-kill LED of the controller while the mixer's mid-kill button is on. */
class LeftEqMidKillListener implements ValueListener {
	final MidiControllerBase controller;

	LeftEqMidKillListener(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.sendLed(controller.eqMidKillLedLeft, value == 1);
	}
}
