/*
 * Scans a folder, recursively if requested, for media files and adds any it finds to the selected
 * group, or to the root group when none is selected. The add runs through a FileAddTask with a
 * progress panel, and an ImportDoneListener selects that target when the task is done.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

class ImportFilesTask implements Runnable {

	final File folder;
	final boolean recursive;

	final FilearchivePanel controller;
	
	ImportFilesTask(FilearchivePanel controller, File folder, boolean recursive) {
		
		this.controller = controller;
		this.folder = folder;
		this.recursive = recursive;
	}
	
	@Override
	public void run() {

		ArrayList<File> files = null;
		MediaFileScanner scanner = new MediaFileScanner(MainWindow.getInstance(), folder, recursive, false);

		try {
			// get() waits for the scan to end before getFiles() is read; if the wait is
			// interrupted or the scan fails, files stays null and nothing is added.
			scanner.execute();
			scanner.get();
			files = scanner.getFiles();

		} catch (InterruptedException ex) {
			controller.logger.log(Level.WARNING, "", ex);
		} catch (ExecutionException ex) {
			controller.logger.log(Level.WARNING, "", ex);
		}

		// A null or empty list skips the add, so no progress panel appears.
		if (files != null && files.size() > 0) {

			LibraryItem target;
			
			if (controller.getSelectedGroup() == null) {
				target = controller.groupStore.getRootGroup();
			} else {
				target = controller.getSelectedGroup();
			}
			
			FileAddTask task = new FileAddTask(target, files);
			task.addPropertyChangeListener(new ImportDoneListener(this, target));

			new AddFilesProgressPanel(task);
			task.execute();
		}
	}
}
