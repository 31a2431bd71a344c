/*
 * Calls seekForward on the deck's seek forward button when data2 reaches midiCenter; lower values
 * do nothing, so each press steps once.
 */
package solvato;

/**
 * Search forward: one search step forward per press.
 */
class DeckLoopPlaybackAction extends ActionHandler {

    final MidiDeckMapping owner;

    DeckLoopPlaybackAction(MidiDeckMapping owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        if (msg.getData2() >= owner.midiCenter) {
            owner.getDeck(deck).getSeekForwardButton().seekForward();
        }
    }
}
