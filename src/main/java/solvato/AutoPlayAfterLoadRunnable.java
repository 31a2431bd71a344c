/*
 * LoadSelectedTrackRunnable hands this follow-up step to loadTrack when a wait-list track held by
 * one player is moved to another player; when it runs, it unloads the target player's other
 * player.
 */
package solvato;

class AutoPlayAfterLoadRunnable implements Runnable {

    AutoPlayAfterLoadRunnable(LoadSelectedTrackRunnable loadSelectedTrackRunnable, SoundPlayer playerToClean, SoundPlayer player, Track track) {
        this.owner = loadSelectedTrackRunnable;
        this.playerToClean = playerToClean;
        this.player = player;
        this.track = track;
    }

    public void run() {
        // Nothing happens if the two references are the same player, or if the target no longer
        // holds the moved track.
        if (!this.playerToClean.equals(this.player)) {
            if (this.player.getTrack().equals(this.track)) {
                SoundPlayer other = DualSoundPlayer.getInstance().getOtherPlayer((DeckPanelBase) this.player);
                other.unloadSong();
            }
        }

    }

    final SoundPlayer playerToClean;
    final SoundPlayer player;
    final Track track;
    final LoadSelectedTrackRunnable owner;
}
