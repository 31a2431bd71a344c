/*
 * Ends the deck's pitch down change on every message, whatever its data2, through the button's
 * stopPitchUp.
 */
package solvato;

/**
 * Pitch value down released.
 */
class DeckCueReleaseAction extends ActionHandler {

    final MidiDeckMapping owner;

    DeckCueReleaseAction(MidiDeckMapping owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        owner.getDeck(deck).getPitchDownButton().stopPitchUp();
    }
}
