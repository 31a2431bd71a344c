package solvato;

class MasterVolumeAction2 extends AbstractMidiAction {

    MasterVolumeAction2(NumarkMixerController midiControllerNumark) {
        this.handler = midiControllerNumark;
    }

    final NumarkMixerController handler;

    @Override
    public void perform(MidiEvent e, int deckIndex) {
        // The raw value goes to the slider with no clamping or inversion.
        int midiValue = e.getData2();
        AbstractMixerSlider masterSlider = MasterEffectsPanel
                .getInstance().getVolumePanel().getMasterSlider();
        masterSlider.setScaledValue2(midiValue);
    }
}
