/*
 * When run, moves the selection one row up or down in a playlist table; DeckSelectAction posts it
 * to the Swing event thread.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

class DeckSeekTask implements Runnable {
    final SoundPlayer deck;
    final MidiEvent message;
    final DeckSelectAction owner;

    DeckSeekTask(DeckSelectAction owner, SoundPlayer deck, MidiEvent message) {
        this.owner = owner;
        this.deck = deck;
        this.message = message;
    }

    public void run() {
        PlayListTable table;
        // In waitlist mode the shared archive playlist moves instead of the deck's own playlist
        // view.
        if(SystemPreferences.getInstance().isWaitlistMode()) {
            table = PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable();
        } else {
            table = this.deck.getPlaylist().getView();
        }

        // A data value of 63 or below steps back; 64 or above steps forward.
        if(this.message.getData2() < 64) {
            table.selectPrevious(true);
        } else {
            table.selectNext(true);
        }

    }
}
