/*
 * Waits for another worker's load result and presses the player's play button when that result is
 * true.
 */
package solvato;

import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

class PlayAfterLoadWorker extends SwingWorker {

    final SwingWorker worker;
    final SoundPlayer song;
    final WishListTable playlistTable;

    PlayAfterLoadWorker(WishListTable aThis, SwingWorker worker, SoundPlayer o) {
        playlistTable = aThis;
        this.worker = worker;
        song = o;
    }

    @Override
    protected Object doInBackground() {
        try {
            // get() blocks this worker's thread until the load worker finishes. If the load fails,
            // the failure is only logged and nothing plays.
            Boolean result = (Boolean) worker.get();
            if (result) {
                // doClick(0) presses the button with no visible press delay.
                song.getPlayButton().doClick(0);
            }
        } catch (InterruptedException ex) {
            playlistTable.log.log(Level.WARNING, "", ex);
        } catch (ExecutionException ex) {
            playlistTable.log.log(Level.WARNING, "", ex);
        }
        return null;
    }
    }
