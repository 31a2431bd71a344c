package solvato;

class MasterVolumeAction2 extends AbstractMidiAction {

    MasterVolumeAction2(NumarkMixerController midiControllerNumark) {
        this.handler = midiControllerNumark;
        this.owner = null;
    }

    final NumarkMixerController handler;
    final ActionMapFactory owner;

    MasterVolumeAction2(ActionMapFactory owner) {
        this.owner = owner;
        this.handler = null;
    }

    @Override
    public void perform(MidiEvent e, int deckIndex) {
        // The action is bound either by a Numark mixer controller (here) or through an action map
        // factory (handle below); only the one it was made for acts.
        if (handler == null) {
            return;
        }
        // The raw value goes to the slider with no clamping or inversion.
        int midiValue = e.getData2();
        AbstractMixerSlider masterSlider = MasterEffectsPanel
                .getInstance().getVolumePanel().getVolumeSlider();
        masterSlider.setScaledValue2(midiValue);
    }

    @Override
    public void handle(MidiMessage2 message, int index) {
        if (owner == null) {
            return;
        }
        // The raw 0..127 value is passed on without centering.
        MasterEffectsPanel.getInstance().getVolumePanel().getVolumeSlider().setScaledValue2(message.getData2());
    }
}
