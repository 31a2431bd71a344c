/*
 * Sets the master panel's sampler volume from a controller value, scaled to the slider's range.
 */
package solvato;

class ConsoleSamplerVolumeAction extends AbstractMidiAction {

    final HerculesConsoleReceiver owner;

    ConsoleSamplerVolumeAction(HerculesConsoleReceiver midiReceiver) {
        owner = midiReceiver;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        // The deck argument is not used; the master panel's slider is always the one changed.
        SamplePlayerPanel masterPanel = PanelRegistry.getInstance().getMasterPanel();
        SamplerVolumeSlider volumeSlider = masterPanel.getSamplePlayerWidget().getVolumeSlider();
        // Multiplying before the integer division keeps precision. With a maximum of 100 and a
        // full range of 127, data2 64 gives 6400 / 127 = 50.
        volumeSlider.setValueSilently((msg.getData2() * volumeSlider.getMaximum()) / owner.midiFullRange, false);
    }
}
