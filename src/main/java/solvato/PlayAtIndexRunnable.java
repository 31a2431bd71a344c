/*
 * Loads the track at a stored row into the owning drop target's deck, reading the row from the
 * file archive panel's playlist table in waitlist mode and from the deck's own playlist view
 * otherwise; a null lookup loads nothing.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

/**
 * Start an item
 */
class PlayAtIndexRunnable implements Runnable {
int index;
PlaylistDropTarget owner;

PlayAtIndexRunnable(PlaylistDropTarget target, int index) {
    this.owner = target;
    this.index = index;
}

public void run() {
    Track track = null;
    if (SystemPreferences.getInstance().isWaitlistMode()) {
        track = PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable().getItemAt
                (index);
    } else {
        track = this.owner.deck.getPlaylist().getView().getItemAt(index);
    }
    if (track != null) {
        // Zielplayer
        owner.deck.loadTrack(track, true, new Runnable[0]);
    }
}
}
