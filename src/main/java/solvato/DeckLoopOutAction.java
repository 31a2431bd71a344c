/*
 * Clicks the deck's loop-out button once for a value at or above midiCenter; lower values, such as
 * a release, are ignored.
 */
package solvato;

/**
 * A press sets the loop end at the playhead.
 */
class DeckLoopOutAction extends ActionHandler {

    final MidiDeckMapping owner;

    DeckLoopOutAction(MidiDeckMapping owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        if (msg.getData2() >= owner.midiCenter) {
            owner.getDeck(deck).getLoopOut().doClick(0);
        }
    }
}
