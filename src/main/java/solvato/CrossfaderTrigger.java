package solvato;

class CrossfaderTrigger extends AbstractMidiAction {

	final MidiPadController owner;

	CrossfaderTrigger(MidiPadController owner) {
		this.owner = owner;
	}

	@Override
	public void execute(MidiEvent event, int deck) {
		// Passes raw data2 (0..127) to the master volume knob.
		MasterEffectsPanel.getInstance().getVolumePanel().getVolumeSlider().setScaledValue2(event.getData2());
	}

}
