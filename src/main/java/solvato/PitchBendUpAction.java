/*
 * Starts the deck's pitch bend up when the MIDI value reaches midiCenter and stops it when the
 * value falls below.
 */
package solvato;

/**
 * Pitch bend up: held while the control is pressed.
 */
class PitchBendUpAction extends ActionHandler {

    final MidiControllerBase owner;

    PitchBendUpAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        if (msg.getData2() >= owner.midiCenter) {
            owner.getPlayer(deck).getPitchBendUpButton().startBend();
        } else {
            owner.getPlayer(deck).getPitchBendUpButton().stopBend();
        }
    }
}
