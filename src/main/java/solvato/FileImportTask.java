/*
 * Runnable that scans a file or folder for media files, then imports the files on a background
 * worker. It runs MediaFileScanner and waits for it to finish. It then sets AudioPlayer verbosity
 * from the checker's audioEngineBox. Finally it hands the files found to FileImportWorker, with an
 * ImportProgressListener that drives the checker's progress bar.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

class FileImportTask implements Runnable {
	final File file;
	final boolean recursive;

	final FaChecker checker;

	FileImportTask(FaChecker checker, File file, boolean recursive) {
		super();
		this.checker = checker;
		this.file = file;
		this.recursive = recursive;
	}
	public void run() {
		ArrayList files = null;
		MediaFileScanner mfs = new MediaFileScanner(checker.frame, file, recursive,
				true);
		try {
			mfs.execute();
			// get blocks this thread until the scan finishes; after an interruption or a failed
			// scan the exception is logged and files stays null, so no import starts.
			mfs.get();
			files = mfs.getFiles();
		} catch (InterruptedException e) {
			checker.logger.log(Level.WARNING, "", e);
		} catch (ExecutionException e) {
			checker.logger.log(Level.WARNING, "", e);
		}
		// A checked box turns verbose output off.
		AudioPlayer.verbose = !checker.audioEngineBox.isSelected();
		if (files != null) {
			checker.logger
					.info("FilesList=" + files.size());
		} else {
			checker.logger
					.info("FilesList is null!");
		}
		if (files != null && files.size() > 0) {
			// The same array goes to the worker and the listener, so a progress value maps to the
			// file being imported.
			File[] files2 = new File[files.size()];
			files.toArray(files2);
			FileImportWorker fiw = new FileImportWorker(checker.getSelf(),
					files2);
			fiw.addPropertyChangeListener(new ImportProgressListener(this, files2));
			fiw.execute();
		}
	}
}
