/*
 * Each apply call sends eqLowKillLedRight through sendLed, lit for value 1 and dark for any other
 * value.
 */
package solvato;

/** Lights the right low-kill LED of the controller while the mixer's low-kill button is on. */
class RightEqLowKillListener implements ValueListener {
	final MidiControllerBase controller;

	RightEqLowKillListener(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.sendLed(controller.eqLowKillLedRight, value == 1);
	}
}
