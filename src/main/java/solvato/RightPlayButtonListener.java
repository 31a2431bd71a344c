/*
 * Sends two LED messages per state so both right play LEDs always show the same state.
 */
package solvato;

/**
 * Mirrors the right deck's play button onto its console LEDs (play and secondary play): state 1
 * lights them, any other state clears them.
 */
class RightPlayButtonListener implements ValueListener {
	final MidiControllerBase owner;

	RightPlayButtonListener(final MidiControllerBase owner) {
		this.owner = owner;
	}

	public void apply(final int state) {
		// Both sends use the same test, so 1 lights both and anything else clears both.
		owner.sendLed(owner.playLedRight, state == 1);
		owner.sendLed(owner.secondaryPlayLedRight, state == 1);
	}
}
