package solvato;

class PositionListener extends ActionHandler {
	PositionListener(MidiControllerBase owner) {
		this.owner = owner;
	}

	/**
	 * Sets the cue point of the specified player when the message value reaches the maximum.
	 */
	@Override
	public void handleMessage(MidiEvent me, int player) {
		// Only a value at or above midiMax sets the cue; lower values are ignored.
		if (me.getData2() >= owner.midiMax) {
			// set cue point to current position
			owner.getSoundPlayer(player).setCuePointToCurrent();
		}
	}
	final MidiControllerBase owner;
}
