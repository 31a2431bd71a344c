/*
 * Sets the sampler volume slider from a MIDI value scaled to the slider's range.
 */
package solvato;

class MasterVolumeHandler extends AbstractMidiAction {

    final DP2MixerController controller;

    MasterVolumeHandler(DP2MixerController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void handle(MidiMessage2 message, int deck) {
        SamplerVolumeSlider vsh = PanelRegistry.getInstance().getMasterPanel().getSamplePlayerWidget().getVolumeSlider();
        // Multiplies before dividing so integer division keeps precision: with a maximum of 100
        // and a midiFullRange of 127, a value of 64 gives 6400 / 127 = 50.
        int midiVal = message.getData2() * vsh.getMaximum() / controller.midiFullRange;
        vsh.setValueSilently(midiVal, false);
    }
}
