/*
 * A MIDI press handler: a second data byte at or above midiCenter steps the deck's pitch range
 * dialog down, passing true and false as its flags.
 */
package solvato;

/**
 * A press switches the deck to the next smaller pitch range.
 */
class PreviousPitchRangeAction extends ActionHandler {

    final MidiControllerBase owner;

    PreviousPitchRangeAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        if (msg.getData2() >= owner.midiCenter) {
            PitchRangeDialog.getInstanceForPlayer(deck).stepPitchRangeDown(true, false);
        }
    }
}
