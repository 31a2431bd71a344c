package solvato;

import com.solvato.preferences.SystemPreferences;

class TrackEndAction implements Runnable {

    final NextSongFadeTask owner;

    TrackEndAction(NextSongFadeTask owner) {
        this.owner = owner;
    }

    /**
     * Track and cue button state are read before setPlayPosition so the branches below use the player's
     * state from before it is repositioned.
     */
    public void run() {
        Track previousTrack = owner.nextPlayer.getTrack();
        boolean wasCueSelected = owner.nextPlayer.isCueSelected();
        if (owner.nextPlayer.isActive()) {
            owner.nextPlayer.setPlayPosition(true);
        }

        // Only acts when the fallback is on and the cue button was not selected. Remove-played-files
        // wins over waitlist mode, and both fall back to clicking the track forward button.
        if (owner.useFallback && (!wasCueSelected)) {
            if (SystemPreferences.getInstance().isRemovePlayedFiles()) {
                owner.nextPlayer.unloadSong();
                owner.nextPlayer.setTrack(previousTrack, true);
            }
            else if (SystemPreferences.getInstance().isWaitlistMode()) {
                Track t = QueueManager.getInstance().getTrackAt(2);
                if (t != null) {
                    owner.nextPlayer.loadTrack(t, true);
                }
                else {
                    owner.nextPlayer.getTrackForwardButton().doClick();
                }
            }
            else {
                owner.nextPlayer.getTrackForwardButton().doClick();
            }
        }

        // Select the pending check box again and forget it
        if (owner.owner.checkBox != null) {
            owner.owner.checkBox.setSelected(true);
            owner.owner.checkBox = null;
        }
    }
}
