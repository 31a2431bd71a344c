package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

/**
 * After a directory or list has been loaded, this Listener reads the ID3 tags
 * of the loaded tracks.
 */
class ListLoadedListener implements PropertyChangeListener {

	final SwingWorker worker;
	final FilearchivePanel controller;

	ListLoadedListener(FilearchivePanel controller, SwingWorker worker) {
		this.controller = controller;
		this.worker = worker;
	}

	public void propertyChange(PropertyChangeEvent ev) {
		// Reacts only to the worker's state becoming DONE.
		if (ev.getPropertyName().equals("state")
				&& ((SwingWorker.StateValue) ev.getNewValue())
						.equals(SwingWorker.StateValue.DONE)) {

			ArrayList<Track3> itemList = null;

			try {
				// Get list of Tracks from SwingWorker
				itemList = (ArrayList<Track3>) worker.get();
			} catch (InterruptedException ex) {
				controller.logger.log(Level.WARNING, "", ex);
			} catch (ExecutionException ex) {
				controller.logger.log(Level.WARNING, "", ex);
			}

			// A failed or interrupted load is only logged and leaves the list null; then no tag
			// reading starts and no reload follows.
			if (itemList == null) {
				return;
			}

			// Now read the id3 tags for the list of tracks
			Id3TagReader resultFetcher = new Id3TagReader(itemList);
			// The reload after tag reading goes through ResultTaskDoneListener, which keeps this
			// listener to reach the controller.
			resultFetcher.addPropertyChangeListener(new ResultTaskDoneListener(
					this));
			resultFetcher.execute();
		}
	}
}
