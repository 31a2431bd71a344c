/*
 * Watches a worker's state, and when it becomes DONE, reads the worker's file list and starts a
 * BpmAnalysisWorker on it. A null or empty list starts nothing, and an interrupted or failed get()
 * is logged as a warning.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingworker.SwingWorker.StateValue;

class WorkerDoneListener implements PropertyChangeListener {

	final SwingWorker worker;
	final FilearchivePanel controller;
	
	WorkerDoneListener(FilearchivePanel controller, SwingWorker worker) {
		
		this.controller = controller;
		this.worker = worker;
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {

		// Only "state" changes are handled; progress and other events are ignored.
		if (evt.getPropertyName().equals("state")) {
			
			StateValue newValue = (StateValue) evt.getNewValue();

			// States before DONE fall through, so get() is only called on a finished worker.
			if (newValue.equals(SwingWorker.StateValue.DONE)) {

				try {

					@SuppressWarnings("unchecked")
					ArrayList<File> files = (ArrayList<File>) worker.get();

					if (files != null && files.size() > 0) {
						
						// BPM Analysis
						BpmAnalysisWorker worker = new BpmAnalysisWorker(files);
						worker.execute();
					}

				} catch (InterruptedException ex) {
					controller.logger.log(Level.WARNING, "", ex);
				} catch (ExecutionException ex) {
					controller.logger.log(Level.WARNING, "", ex);
				}
			}
		}
	}
};
