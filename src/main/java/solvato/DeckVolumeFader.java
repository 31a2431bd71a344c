/*
 * Sets the volume of the first sample in the master panel's sample bank from a fader's data2.
 */
package solvato;

class DeckVolumeFader extends AbstractMidiAction {

	final MidiPadController owner;

	DeckVolumeFader(MidiPadController owner) {
		this.owner = owner;
	}

	@Override
	public void execute(MidiEvent event, int deck) {
		SampleEntry s=(SampleEntry)PanelRegistry.getInstance().getMasterPanel().getSampleBank().getSamples().get(0);

		// Integer math maps 0..127 to 0..100: 127 gives 100, 64 gives 50.
		int newVal = event.getData2() * 100 / 127;
		if(s!=null)
			s.setVolume(newVal);
	}

}
