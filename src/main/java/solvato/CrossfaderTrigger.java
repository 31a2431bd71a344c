package solvato;

class CrossfaderTrigger extends AbstractMidiAction {

	final MidiPadController owner;

	CrossfaderTrigger(MidiPadController owner) {
		this.owner = owner;
	}

	@Override
	public void execute(MidiEvent event, int deck) {
		// Passes raw data2 unscaled, so the crossfade value stays within 0..127.
		MasterEffectsPanel.getInstance().getVolumePanel().getCrossfader().setCrossfade(event.getData2());
	}

}
