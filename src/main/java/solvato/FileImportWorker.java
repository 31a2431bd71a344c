/*
 * Runs on the SwingWorker background thread. Each file is wrapped in a Track3 and handed to the
 * FileArchiveManager singleton, and listeners follow progress through property changes rather than
 * publish.
 */
package solvato;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Imports the given files into the file archive one by one (tags read as for any import), for the
 * archive checker. It reports "progress_max" (the file count) first, then "progress_value" with
 * the 1-based number of each file done. The result is the number of files that were new.
 */
class FileImportWorker extends SwingWorker {

	final FaChecker checker;
	final File[] files;
	private Logger logger = Logger.getLogger(getClass().getName());

	FileImportWorker(FaChecker checker, File[] files) {
		this.checker = checker;
		this.files = files;
	}

	@Override
	protected Object doInBackground() {
		// Property change events whose old and new values are equal are dropped, so an empty array
		// fires no progress_max (0 to 0) and returns 0.
		firePropertyChange("progress_max", 0, files.length);
		int imported = 0;
		// Cancellation is checked only before each file, so the file being imported still
		// finishes.
		for (int i = 0; i < files.length && !isCancelled(); i++) {
			try {
				Track3 track = new Track3(files[i]);
				if (!FileArchiveManager.getInstance().importFile(track, true)) {
					imported++;
				}
			} catch (Exception e) {
				// A failing file is logged and skipped, and progress is still fired for it, so
				// progress_value reaches files.length.
				logger.log(Level.WARNING, "Couldn't import " + files[i], e);
			}
			firePropertyChange("progress_value", i, i + 1);
		}
		return imported;
	}
}
