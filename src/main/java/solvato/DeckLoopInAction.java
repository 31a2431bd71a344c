/*
 * Clicks the deck's loop-in button once for a value at or above midiCenter; lower values, such as
 * a release, are ignored.
 */
package solvato;

/**
 * A press sets the loop start at the playhead.
 */
class DeckLoopInAction extends ActionHandler {

    final MidiDeckMapping owner;

    DeckLoopInAction(MidiDeckMapping owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        if (msg.getData2() >= owner.midiCenter) {
            owner.getDeck(deck).getLoopIn().doClick(0);
        }
    }
}
