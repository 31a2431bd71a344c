/*
 * Deferred step for a track load. When run, it clicks the player's play button, but only if the
 * start-on-double-click preference is set and the player now holds this track.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

class DoubleClickRunnable implements Runnable {

    final Track track;

    final PlayListTable2 playlist;

    DoubleClickRunnable(PlayListTable2 table, Track selectedTrack) {
        playlist = table;
        track = selectedTrack;

    }

    public void run() {
        if (SystemPreferences.getInstance().sp_isStartPlayerOnDoubleClick() && track.equals(playlist.player.getTrack())) {
            playlist.player.getPlayButton().doClick(0);
        }
    }
}
