/*
 * Sets the master volume slider from each message's data2 through setScaledValue2, whichever deck
 * the message names.
 */
package solvato;

class MasterVolumeAction extends AbstractMidiAction {

    final MixerControllerMapping mapping;

    MasterVolumeAction(MixerControllerMapping mapping) {
        this.mapping = mapping;
    }

    @Override
    public void execute(MidiMessage2 midiMessage, int deck) {
        MasterEffectsPanel.getInstance().getVolumePanel().getVolumeSlider().setScaledValue2(midiMessage.getData2());
    }
}
