package solvato;

class SelectionAction extends AbstractMidiAction {
    final DenonMixerController controller;

    SelectionAction(DenonMixerController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void perform(MidiMessage2 e, int deck) {
        // The raw data byte, from 0 to 127, goes to the master volume knob.
        MasterEffectsPanel.getInstance().getVolumePanel().getVolumeSlider().setScaledValue2(e.getData2());
    }
}
