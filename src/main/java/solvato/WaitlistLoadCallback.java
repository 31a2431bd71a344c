/*
 * Runs as the load callback passed to loadTrack. It clears the group of every track, then inserts
 * the whole list at index[0]: into the waitlist table in waitlist mode, otherwise into the target
 * deck's playlist table.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.ArrayList;

class WaitlistLoadCallback implements Runnable {

    final ArrayList tracks;
    /**
     * One-element array that loadTracks fills with the table index of the deck's track at call
     * time; it is read only when run executes.
     */
    final int[] index;
    final SoundPlayer player;
    final DualSoundPlayer owner;

    WaitlistLoadCallback(DualSoundPlayer owner, ArrayList tracks, int[] targetListIndex, SoundPlayer targetPlayer) {
        this.owner = owner;
        this.tracks = tracks;
        this.index = targetListIndex;
        this.player = targetPlayer;
    }

    public void run() {
        for (Track aTrack : (ArrayList<Track>) this.tracks) {
            aTrack.setGroup((SoundPlayer) null);
        }
        if (SystemPreferences.getInstance().isWaitlistMode()) {
            PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable().addItemsAt(this.tracks, this.index[0]);
        } else {
            this.player.getPlaylist().getPlaylistTable().addItemsAt(this.tracks, this.index[0]);
        }
    }
}
