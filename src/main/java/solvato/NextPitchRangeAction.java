/*
 * Maps a controller press to stepping the deck's pitch range up, through the PitchRangeDialog for
 * that deck.
 */
package solvato;

/**
 * A press switches the deck to the next larger pitch range.
 */
class NextPitchRangeAction extends ActionHandler {

    final MidiControllerBase owner;

    NextPitchRangeAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        // Unlike MixerNextAltAction, a value equal to midiCenter already counts as a press.
        if (msg.getData2() >= owner.midiCenter) {
            PitchRangeDialog.getInstanceForPlayer(deck).stepPitchRangeUp(true, false);
        }
    }
}
