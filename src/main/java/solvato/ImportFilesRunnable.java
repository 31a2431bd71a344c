/*
 * Scans a file or folder with a MediaFileScanner, recursively when asked, and inserts the files it
 * found into the table at a fixed row.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

class ImportFilesRunnable implements Runnable {
	final PlayListTable table;
	final File file;
	final boolean recursive;
	final int position;

	ImportFilesRunnable(PlayListTable table2, File fileSource,
			boolean scanRecursive, int i) {
		this.table = table2;
		file = fileSource;
		recursive = scanRecursive;
		position = i;
	}

	public void run() {
		ArrayList directories = null;
		MediaFileScanner doc = new MediaFileScanner(MainWindow
				.getInstance(), file, recursive, true);
		try {
			// execute starts the scan and get waits for it on this background thread, so getFiles
			// is read only after the scan has finished.
			doc.execute();
			doc.get();
			directories = doc.getFiles();
		} catch (InterruptedException e) {
			table.logger.log(Level.WARNING, "", e);
		} catch (ExecutionException e) {
			table.logger.log(Level.WARNING, "", e);
		}

		// An interrupted or failed scan leaves directories null, and an empty result adds nothing.
		if (directories != null && directories.size() > 0) {
			table.addFilesAt(directories, position, false,
					new Runnable[0]);
		}
	}
}
