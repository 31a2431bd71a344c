package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

/**
 * After a SwingWorker is done, this Listener collects the result list and
 * hands it to a ReplayGainWorker that reloads the selected files afterwards.
 */
class WorkerResultListener implements PropertyChangeListener {

	final SwingWorker worker;
	final FilearchivePanel controller;

	WorkerResultListener(FilearchivePanel controller, SwingWorker worker) {
		this.controller = controller;
		this.worker = worker;
	}

	public void propertyChange(PropertyChangeEvent ev) {
		// Acts only once the worker reports done; other property changes are ignored.
		if (GuiUtils.isDone(ev)) {
			ArrayList<Track3> itemList = null;

			try {
				// An interrupted or failed worker is only logged and leaves the list null, so no
				// ReplayGain run starts.
				itemList = (ArrayList<Track3>) worker.get();
			} catch (InterruptedException ex) {
				controller.logger.log(Level.WARNING, "", ex);
			} catch (ExecutionException ex) {
				controller.logger.log(Level.WARNING, "", ex);
			}

			if (itemList == null) {
				return;
			}

			// When this worker finishes, RefreshRunnable2 reloads the selected files through this
			// listener's controller.
			ReplayGainWorker gaineResult = new ReplayGainWorker(itemList,
					new RefreshRunnable2(this));
			gaineResult.execute();
		}
	}
}
