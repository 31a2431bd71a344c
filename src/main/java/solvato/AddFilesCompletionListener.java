/*
 * Reacts to the "task_done" event from a scan worker by closing the scan dialog, taking the
 * worker's file list and starting a second sync worker that adds those files under the parent
 * item. A ProgressUpdateListener, built with this listener and a progress monitor, then moves the
 * monitor and makes the final tree and table selection. It reads the controller, description and
 * target item fields kept here.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.swing.ProgressMonitor;

class AddFilesCompletionListener implements PropertyChangeListener {

	final HardDiskScanDialog dialog;
	final FileArchiveSyncWorker2 worker;
	final LibraryItem parentItem;
	final String description;
	final LibraryItem targetItem;
	
	final FilearchivePanel controller;
	
	
	AddFilesCompletionListener(FilearchivePanel controller, HardDiskScanDialog dialog, FileArchiveSyncWorker2 worker, LibraryItem parentItem, String description, LibraryItem targetItem) {
		
		this.controller = controller;
		this.dialog = dialog;
		this.worker = worker;
		this.parentItem = parentItem;
		this.description = description;
		this.targetItem = targetItem;
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		
		// Only the "task_done" property is handled; any other event from the scan worker is
		// ignored.
		if (event.getPropertyName().equals("task_done")) {

			// The dialog is disposed before get() is tried, so it closes even when the result
			// cannot be read and an exception is only logged.
			dialog.dispose();
			

			try {

				@SuppressWarnings("unchecked")
				ArrayList<File> files = (ArrayList<File>) worker.get();
				

				String message = controller.messages.getString("filearchive/table/progress_add");
				// The monitor runs from 0 to 100, and its message is the localized text with $1
				// replaced by the file count; for example, 12 files put "12" in place of $1.
				ProgressMonitor progressMonitor = new ProgressMonitor(MainWindow.getInstance(), message.replace("$1", String.valueOf(files.size())), "", 0, 100);
				
				FileArchiveSyncWorker w = new FileArchiveSyncWorker(parentItem, files);
				
				w.addPropertyChangeListener(new ProgressUpdateListener(this, progressMonitor));
				w.execute();

			} catch (InterruptedException ex) {
				controller.logger.log(Level.WARNING, "", ex);
			} catch (ExecutionException ex) {
				controller.logger.log(Level.WARNING, "", ex);
			}
		}
	}
}
