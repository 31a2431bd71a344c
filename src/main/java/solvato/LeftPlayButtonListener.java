/*
 * apply compares the state with 1 once per LED and sends the same on or off value to playLedLeft
 * first, then to secondaryPlayLedLeft.
 */
package solvato;

/**
 * Mirrors the left deck's play button onto its console LEDs (play and secondary play): state 1
 * lights them, any other state clears them.
 */
class LeftPlayButtonListener implements ValueListener {
	final MidiControllerBase owner;

	LeftPlayButtonListener(final MidiControllerBase owner) {
		this.owner = owner;
	}

	public void apply(final int state) {
		owner.sendLed(owner.playLedLeft, state == 1);
		owner.sendLed(owner.secondaryPlayLedLeft, state == 1);
	}
}
