/*
 * Acts only when the deck has a playlist and the value is at or above owner.midiCenter.
 */
package solvato;

/**
 * Focuses the deck and plays its selected track.
 */
class FocusDeckAction extends AbstractMidiAction {

    final HerculesRmxReceiver owner;

    FocusDeckAction(HerculesRmxReceiver midiReceiver) {
        owner = midiReceiver;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        PlayListTable deckView = owner.getPlaylistFor(deck);
        if (deckView == null) {
            return;
        }
        if (msg.getData2() >= owner.midiCenter) {
            if (!deckView.hasFocus()) {
                deckView.requestFocus();
            }

            // With no selected track the playlist still takes focus, but nothing plays.
            final Track trk = deckView.getSelectedItem();
            if (trk != null) {
                deckView.playItemWith(trk, true);
            }
        }
    }
}
