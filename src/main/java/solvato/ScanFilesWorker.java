/*
 * A background worker that asks the user for playlist files or folders and adds each one to the
 * tree's selected item through the controller. For folders, the matching playlist files inside are
 * added. ShowDialogRunnable shows the dialog only if work is still running 500 ms after the
 * chooser returns, and done() closes it.
 */
package solvato;

import com.esotericsoftware.wildcard.Paths;

import java.io.File;

import javax.swing.SwingWorker;

class ScanFilesWorker extends SwingWorker {

	final AddPlaylistsDialog dialog;
	final boolean recursive;
	
	final FilearchivePanel controller;
	
	ScanFilesWorker(FilearchivePanel controller, AddPlaylistsDialog dialog, boolean recursive) {
		this.controller = controller;
		this.dialog = dialog;
		this.recursive = recursive;
	}

	@Override
	protected Object doInBackground() {

		File[] filesFolders = FileChooserFactory.getInstance().createPlaylistChooser().getSelectedFiles();

		// The dialog is scheduled even when nothing was chosen; ShowDialogRunnable then finds the
		// worker done and leaves it hidden.
		TaskScheduler.schedule(new ShowDialogRunnable(this), 500);

		if (filesFolders != null) {

			// Every added file goes under the item selected when the scan starts.
			LibraryItem parentItem = controller.getGroupTree().getSelectedItem();

			for (File f : filesFolders) {

				if (f.isDirectory()) {

					Paths paths = new Paths();
					// Only files in the directory whose names match the playlist pattern are
					// added, each with the same recursive flag.
					paths.regex(f.getAbsolutePath(), new String[] { ".*\\.m3u(?i)|.*\\.lst(?i)" });

					for (File p : paths.getFiles()) {
						controller.addFileToGroup(parentItem, p, recursive, false);
					}

				} else {
					
					controller.addFileToGroup(parentItem, f, recursive, false);
				}
			}
		}

		// The result is always true; completion is handled in done().
		return true;
	}

	@Override
	protected void done() {
		// done() disposes the dialog whether or not it was ever shown.
		dialog.dispose();
	}
}
