/*
 * Loads a track into a deck on a background thread and then updates the UI. doInBackground checks
 * whether loading may go ahead, marks the deck as loading and loads the file into the player. On
 * success it runs the waveform, pitch and volume steps on the event thread with invokeAndWait, in
 * that order, before silence detection starts on its own thread. done resets loops, updates the
 * archive and fires the loaded event only when loaded is true, then refreshes the deck's states
 * and runs the callbacks.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

/**
 * Loads a track into a SoundPlayer in the background and prepares the deck for playback.
 */
class TrackLoadTask2 extends TaskWorker {

    final Track track;
    final boolean autoPlay;
    final Runnable[] callbacks;
    final SoundPlayer deck;
    /**
     * Written once at the end of doInBackground and read in done; it stays false after every early
     * return and after an exception.
     */
    boolean loaded;

    /**
     * taskTrack goes to the superclass and trackToLoad is the track that gets loaded; callbacks
     * may be null.
     */
    TrackLoadTask2(SoundPlayer caller, Track taskTrack, Track trackToLoad, boolean autoPlay, Runnable[] callbacks) {
        super(taskTrack);
        this.loaded = false;
        deck = caller;
        track = trackToLoad;
        this.autoPlay = autoPlay;
        this.callbacks = callbacks;
    }

    @Override
    @SuppressWarnings(value = "unchecked")
    protected Object doInBackground() {
        try {
            // A null track unloads the deck and reports false before any preference is checked.
            if (track == null) {
                deck.unloadSong();
                return Boolean.FALSE;
            } else if (SystemPreferences.getInstance().sp_isLoadTracksOnlyIfPlayerIsStopped()) {
                if (deck.isActive()) {
                    return Boolean.FALSE;
                }
            }
            Track track_old = deck.getTrack();

            // Loading the track that is already on this deck changes nothing and reports false.
            if (track_old != null && track_old.equals(track)) {
                return Boolean.FALSE;
            }
            if (track_old != null) {
                // The old track is detached with index -1 and the new one takes this deck's index;
                // a secondary index of -1 is filled with the track's position in the playlist
                // view.
                track_old.setIndex(-1);
            }
            track.setGroup((SoundPlayer) null);
            track.setIndex(deck.getIndex());
            if (track.getSecondaryIndex() == -1) {
                track.setSecondaryIndex(deck.playlist.getView().getItemIndex(track));
            }
            // The confirmation is asked only for an active deck with that preference on, and any
            // answer other than 0 cancels the load. Under Auto DJ in DJ play order, the waitlist
            // is refreshed first.
            if (deck.isActive() && SystemPreferences.getInstance().isShowPlayerInterruptConfirmation() && deck.confirmLoad(track) != 0) {
                if (AutoDjController.getInstance().isAutoDjActive() && deck.prefs.isPlayOrder_DJ_Mode()) {
                    DualSoundPlayer.getInstance().refreshWaitlist();
                }
                return Boolean.FALSE;
            }
            // Waits for state 3 and event 13 on the event thread before the current track is
            // stopped; state 3 is cleared again below on both success and failure.
            SwingUtilities.invokeAndWait(new NotifyLoadStartedRunnable(this));
            // The player is stopped only when it has a non-empty source path.
            if (deck.getModel().getSourcePath() != null && deck.getModel().getSourcePath().length() > 0) {
                deck.stopPlayback();
            }
            // loadTrack reports success with 1; every other value is treated as a failed load.
            boolean success = deck.getModel().loadTrack(track.getPath()) == 1;
            if (success) {
                track.setLengthMillis(deck.getModel().getLengthMillis());

                deck.setLoadedTrack(track);
                SwingUtilities.invokeAndWait(new SetWaveformTrackRunnable(this));
                // The cue goes to 0 before ResetPitchRunnable clicks the cue button; silence
                // detection may move it later.
                deck.getModel().setCuePosition(0L);
                SwingUtilities.invokeAndWait(new ResetPitchRunnable(this));
                // Stays 0 when normalization is off. A replay gain of 999 marks a track without
                // one, which uses only the default offset: an offset of 6 gives round(100 ×
                // 10^0.3) = 200 percent, 0 gives 100, and -6 gives 50.
                int gain = 0;
                if (deck.prefs.isVolumeNormalization()) {
                    if (track.getReplayGain() == 999) {
                        // No replay gain available -> use the default offset
                        gain = Math.round((float) (100 * Math.pow(10, (deck.prefs.getGainOffsetWithoutRG() / 20.0))));
                    } else {
                        // Replay gain plus offset
                        gain = Math.round((float) (100 * Math.pow(10, (track.getReplayGain() + deck.prefs.getGainOffsetWithRG()) / 20)));
                    }
                }
                // Always runs, even with gain 0, because it also resets the EQ when that
                // preference is on.
                SwingUtilities.invokeAndWait(new ApplyVolumeRunnable(this, gain));
                // Silence detection runs on its own thread and this method does not wait for it;
                // without silence detection, the first cue is loaded here.
                if (deck.prefs.audio_isUseSilenceDetection()) {
                    Thread t = new Thread(new DetectSilenceRunnable(this));
                    t.start();
                } else {
                    deck.loadFirstCue();
                }
                deck.repaint();
            } else {
                // On failure, the error dialog is shown unless automix is selected or silent mode
                // is on; then event 23 is published and the deck is unloaded.
                if (!FadingPanel.getInstance().isAutomixSelected() && !deck.prefs.isSilentMode()) {
                    SwingUtilities.invokeAndWait(new ShowLoadErrorRunnable(this));
                }
                PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(deck, 23, track));
                deck.unloadSong();
            }

            loaded = success;
            deck.applyStates(new StateChange(3, false), new StateChange(4, true));
            return success;
        } catch (Throwable throwable) {
            // Any throwable, including the checked ones from invokeAndWait, leaves unchanged
            // through rethrow.
            throw rethrow(throwable);
        }
    }

    @Override
    protected void done() {
        try {
            ((Boolean) get()).booleanValue();
        } catch (InterruptedException e) {
            deck.log.log(Level.WARNING, "", e);
        } catch (ExecutionException e) {
            deck.log.log(Level.WARNING, "", e);
        }
        // The loop reset, archive update, tag saving and the event 0 carrying autoPlay happen only
        // after a successful load.
        if (loaded) {
            deck.getLoopIn().stopLoop();
            deck.getLoopOut().initialize();
            deck.getLoopBeatButton().stopLoop();
            FileArchiveManager.getInstance().markAsHidden(track);
            FilearchivePanel.getInstance().getFilearchiveModel().updateTrack(track);
            MainWindow.getInstance().saveId3Tags();
            deck.firePlayerEvent(new PlayerEvent(deck.self(), 0, autoPlay, track));
        }
        // From here on, every step runs on every outcome.
        deck.getLcdScreenPanel().repaint();
        setProgress(100);
        deck.getPlaylist().getView().repaint();
        // State 5 follows whether the player has a file, and state 1 is the opposite; state 2 is
        // cleared.
        deck.applyStates(
                new StateChange(5, deck.getModel().getFile() != null),
                new StateChange(1, deck.getModel().getFile() == null),
                new StateChange(2, false));

        firePropertyChange("task_done", Boolean.FALSE, loaded);

        // Callbacks run last, in array order, whether or not the load succeeded.
        if (callbacks != null) {
            for (Runnable r : callbacks) {
                r.run();
            }
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable pass without being declared. The method
        // never returns normally, and its return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
