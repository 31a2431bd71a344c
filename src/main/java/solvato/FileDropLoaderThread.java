/*
 * Runs the playlist file chooser off the event thread, copies the chosen files into a list, and
 * queues a FileListLoadRunnable so the table adds them on the Swing event thread.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

class FileDropLoaderThread extends Thread {

	final PlayListTable table;
	FileDropLoaderThread(PlayListTable playListTable) {
		super();
		this.table = playListTable;
	}

	@Override
	public void run() {
		File[] selectedFiles = FileChooserFactory.getInstance()
		.createPlaylistChooser().getSelectedFiles();
		// On null the thread ends without queueing anything.
		if (selectedFiles == null)
			return;
		ArrayList<File> selectedFilesList = new ArrayList<File>(
				selectedFiles.length);
		for (File file : selectedFiles) {
			selectedFilesList.add(file);
		}
		SwingUtilities.invokeLater(new FileListLoadRunnable(this, selectedFilesList));
	}
}
