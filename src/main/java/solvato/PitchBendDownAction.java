/*
 * Holds the deck's pitch bend down button while the MIDI value is at or above midiCenter, and
 * releases it for any lower value.
 */
package solvato;

/**
 * Pitch bend down: held while the control is pressed.
 */
class PitchBendDownAction extends ActionHandler {

    final MidiControllerBase owner;

    PitchBendDownAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        if (msg.getData2() >= owner.midiCenter) {
            owner.getPlayer(deck).getPitchBendDownButton().startBend();
        } else {
            owner.getPlayer(deck).getPitchBendDownButton().stopBend();
        }
    }
}
