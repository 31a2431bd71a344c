/*
 * Stores the raw 0 to 127 value in owner.pflMixValue, then splits the monitor knob levels again.
 */
package solvato;

class PflMixListener extends AbstractMidiAction {

	final DeckController owner;

	PflMixListener(DeckController owner) {
		this.owner = owner;
	}

	@Override
	public void handle(MidiMessage2 msg, int player) {		
		owner.pflMixValue = msg.getData2();
		owner.updateCrossfaderVolumes();
	}
}
