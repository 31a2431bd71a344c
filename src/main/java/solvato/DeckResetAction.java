/*
 * Clicks the deck's loop beat button when data2 reaches midiCenter; lower values are ignored, so a
 * release does not switch it back.
 */
package solvato;

/**
 * A press switches the deck's loop on or off.
 */
class DeckResetAction extends ActionHandler {

    final MidiDeckMapping owner;

    DeckResetAction(MidiDeckMapping owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        if (msg.getData2() >= owner.midiCenter) {
            owner.getDeck(deck).getLoopBeatButton().doClick(0);
        }
    }
}
