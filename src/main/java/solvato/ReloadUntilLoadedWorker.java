/*
 * Loads in the background one track at a time and waits on each load worker before picking again;
 * done fires task_done from false to true whatever the outcome.
 */
package solvato;

import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Keeps loading the next track into a SoundPlayer until one loads or no track is left.
 */
class ReloadUntilLoadedWorker extends SwingWorker {

    final SoundPlayer deck;
    final boolean shuffle;
    final boolean force;

    ReloadUntilLoadedWorker(SoundPlayer player, boolean shuffleMode, boolean forceReload) {
        deck = player;
        shuffle = shuffleMode;
        force = forceReload;
    }

    /**
     * Returns true, which ends the loop, both when a track loaded and when pickNextSong returns
     * null. An interrupted or failed load counts as not loaded, so another track is picked.
     */
    private boolean loadNextTrack() {
        boolean loaded = false;
        Track nextTrack = deck.pickNextSong(shuffle, force);
        if (nextTrack == null) {
            return true;
        }
        SwingWorker loadWorker = deck.loadSong(nextTrack, new Runnable[0]);
        try {
            // get() blocks this background thread until that load finishes.
            loaded = (Boolean) loadWorker.get();
        } catch (InterruptedException e) {
            deck.log.log(Level.WARNING, "", e);
        } catch (ExecutionException e) {
            deck.log.log(Level.WARNING, "", e);
        }
        return loaded;
    }

    @Override
    protected Object doInBackground() {
        boolean success = false;
        while (!success) {
            success = loadNextTrack();
        }
        return success;
    }

    @Override
    protected void done() {
        firePropertyChange("task_done", Boolean.FALSE, Boolean.TRUE);
    }
}
