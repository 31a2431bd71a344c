/*
 * Triggers the deck's seek backward button once when data2 reaches midiCenter; lower values, such
 * as the release, are ignored.
 */
package solvato;

/**
 * Search backward: one search step backward per press.
 */
class DeckPlaybackAction extends ActionHandler {

    final MidiDeckMapping owner;

    DeckPlaybackAction(MidiDeckMapping owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        if (msg.getData2() >= owner.midiCenter) {
            owner.getDeck(deck).getSeekBackwardButton().trigger();
        }
    }
}
