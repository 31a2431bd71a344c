/*
 * Scales data2 from 0–127 to a percentage, so 64 gives 50, then sets both monitor knobs again.
 */
package solvato;

class MixerVolumeListener extends AbstractMidiAction {

	final DeckController owner;

	MixerVolumeListener(DeckController owner) {
		this.owner = owner;
	}

	@Override
	public void handle(MidiMessage2 msg, int player) {		
		owner.masterVolumePercent = msg.getData2() * 100 / 127;	
		owner.updateCrossfaderVolumes();
	}
}
