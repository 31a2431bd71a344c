package solvato;

class MasterVolumeAction2 extends AbstractMidiAction {
    final ActionMapFactory owner;

    MasterVolumeAction2(ActionMapFactory owner) {
        this.owner = owner;
    }

    @Override
    public void handle(MidiMessage2 message, int index) {
        // The raw 0..127 value is passed on without centering.
        MasterEffectsPanel.getInstance().getVolumePanel().getVolumeControl().setMidiValue(message.getData2());
    }
}
