/*
 * Each apply call sends eqHighKillLedRight through sendLed, lit for value 1 and dark for any other
 * value.
 */
package solvato;

/** Lights the right high-kill LED of the controller while the mixer's high-kill button is on. */
class RightEqHighKillListener implements ValueListener {
	final MidiControllerBase controller;

	RightEqHighKillListener(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		controller.sendLed(controller.eqHighKillLedRight, value == 1);
	}
}
