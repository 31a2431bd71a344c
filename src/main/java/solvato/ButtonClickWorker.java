package solvato;

import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Waits off the event thread for a track load of the archive table to finish, then presses the
 * player's play button if the load returned true.
 */
class ButtonClickWorker extends SwingWorker {

	final TrackTable table;
	final SwingWorker worker;
	final SoundPlayer player;

	ButtonClickWorker(TrackTable table, SwingWorker worker, SoundPlayer player) {
		this.table = table;
		this.worker = worker;
		this.player = player;
	}

	@Override
	protected Object doInBackground() {
		try {
			Boolean result = (Boolean) worker.get();
			if (result != null && result.booleanValue()) {
				player.getPlayButton2().doClick(0);
			}
		} catch (InterruptedException ex) {
			table.log.log(Level.WARNING, "", ex);
		} catch (ExecutionException ex) {
			table.log.log(Level.WARNING, "", ex);
		}
		return null;
	}
}
