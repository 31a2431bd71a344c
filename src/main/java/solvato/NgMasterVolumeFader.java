/*
 * Scales data2 onto the sample player's volume slider as data2 * maximum / midiFullRange; with a
 * maximum of 100 and midiFullRange 127, data2 64 gives 6400 / 127 = 50.
 */
package solvato;

class NgMasterVolumeFader extends AbstractMidiAction {

	final MidiSamplerController owner;

	NgMasterVolumeFader(MidiSamplerController owner) {
		this.owner = owner;
	}

	@Override
	public void execute(MidiEvent event, int deck) {
		SamplerVolumeSlider volumeControl = PanelRegistry.getInstance()
				.getMasterPanel().getSamplePlayerWidget().getVolumeSlider();
		volumeControl.setValueSilently(event.getData2() * volumeControl.getMaximum() / owner.midiFullRange, false);
	}
}
