/*
 * Turns the mixer's mid-kill value into an LED message: the owning controller's sendLed gets its
 * right mid-kill LED and an on flag.
 */
package solvato;

/** Lights the right mid-kill LED of the controller while the mixer's mid-kill button is on. */
class RightEqMidKillListener implements ValueListener {
	final MidiControllerBase controller;

	RightEqMidKillListener(final MidiControllerBase inController) {
		controller = inController;
	}

	public void apply(final int value) {
		// Only exactly 1 lights the LED; 0 or any other value, such as 127, clears it.
		controller.sendLed(controller.eqMidKillLedRight, value == 1);
	}
}
