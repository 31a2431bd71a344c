/*
 * Background job that saves the file archive, writes it to the chosen archive file and records
 * that file's location as the last save directory. It then reloads the archive, refreshes both
 * player playlists and both archive tables so they show the reloaded data, and signals completion
 * with a task_done property change.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.logging.Logger;

import org.jdesktop.swingworker.SwingWorker;

public class ExportArchiveTask extends SwingWorker {
	private Logger logger = Logger.getLogger(this.getClass().getName());
	private File archiveFile;
	private FileArchiveManager archive;

	public ExportArchiveTask(File archiveFile) {
		this.archiveFile = archiveFile;
		archive = FileArchiveManager.getInstance();
	}

	protected Object doInBackground() {
		logger.info("Exporting FileArchive...");
		archive.save();
		FileArchiveManager.exportArchive(archiveFile);
		SystemPreferences.getInstance().setLastSaveDirectory(archiveFile);
		// refresh data
		archive.reload();		
		DualSoundPlayer.getInstance().getPlayer1().getPlaylist().getView().updateView();
		DualSoundPlayer.getInstance().getPlayer2().getPlaylist().getView().updateView();
		PanelRegistry.getInstance().getFileArchivePanel().getTable().getTrackList().refresh();
		PanelRegistry.getInstance().getFaRightPanel().getTable().getTrackList().refresh();
		firePropertyChange("task_done", false, true);
		return "FileArchive exported!";
	}

}
