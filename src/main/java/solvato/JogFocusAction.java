/*
 * Moves a deck's playlist selection by one row per message, taking focus first.
 */
package solvato;

/**
 * Focuses the deck and seeks backward or forward depending on the jog direction.
 */
class JogFocusAction extends AbstractMidiAction {

    final HerculesRmxReceiver owner;

    JogFocusAction(HerculesRmxReceiver midiReceiver) {
        owner = midiReceiver;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        int data2 = msg.getData2();
        // Centered on 64: 63 gives -1 and selects the previous row, 65 gives +1 and the next; only
        // the sign counts, so 10 and 120 each move one row.
        int value = data2 - 64;
        // A centered value returns before the lookup, so focus is not taken.
        if (value == 0) {
            return;
        }
        PlayListTable deckView = owner.getPlaylistFor(deck);
        if (deckView == null) {
            return;
        }
        if (!deckView.hasFocus()) {
            deckView.requestFocus();
        }
        if (value < 0) {
            deckView.selectPrevious(true);
        } else if (value > 0) {
            deckView.selectNext(true);
        }
    }
}
