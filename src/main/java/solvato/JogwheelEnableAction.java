package solvato;

/**
 * A press switches the jog wheels on, a release switches them off.
 */
class JogwheelEnableAction extends ActionHandler {

    final MidiControllerBase owner;

    JogwheelEnableAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        owner.jogEnabled = msg.getData2() >= owner.midiCenter;
    }
}
