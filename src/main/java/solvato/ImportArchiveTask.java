/*
 * Background job that loads an archive file into the archive while keeping the current display
 * names of four system groups. It records those names, saves the archive and extracts the file,
 * reloads and refreshes the views, and renames the groups back. It then saves, reloads and
 * refreshes again. If drive-letter renaming was set up, file paths and group paths are then
 * rewritten from the old letter to the new one, and the result is true only when extraction and
 * any renaming all succeeded.
 */
package solvato;

import java.io.File;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

public class ImportArchiveTask extends SwingWorker{
	private Logger logger = Logger.getLogger(this.getClass().getName());
	private File archiveFile;
	private boolean renameDriveLetters;
	private String oldDriveLetter;
	private String newDriveLetter;
	private FileArchiveManager archive;
	
	
	/**
	 * Set renameDriveLetters and both letters before the task runs, because doInBackground reads
	 * them only at its end.
	 */
	public boolean isRenameDriveLetters() {
		return renameDriveLetters;
	}

	public void setRenameDriveLetters(boolean renameDriveLetters) {
		this.renameDriveLetters = renameDriveLetters;
	}
	
	public String getOldDriveLetter() {
		return oldDriveLetter;
	}

	public void setOldDriveLetter(String oldDriveLetter) {
		this.oldDriveLetter = oldDriveLetter;
	}

	public String getNewDriveLetter() {
		return newDriveLetter;
	}

	public void setNewDriveLetter(String newDriveLetter) {
		this.newDriveLetter = newDriveLetter;
	}

	public ImportArchiveTask(File archiveFile){
		this.archiveFile = archiveFile;
		archive = FileArchiveManager.getInstance();
	}

	protected Object doInBackground() throws Exception{
		boolean target = true;
		logger.info("Importing FileArchive...");
		
		// save display group names
		String dkDisplayName = archive.getDisplayPath("dk",false);
		String ikDisplayName = archive.getDisplayPath("ik",false);
		String itDisplayName = archive.getDisplayPath("it",false);
		String ucDisplayName = archive.getDisplayPath("uc",false);
		
		archive.save();
		target &= archive.extractArchive(archiveFile);
		// A failed extraction is only logged: the reload and the renames still run, and the result
		// ends false.
		if(!target){
			logger.warning("Importing filearchive failed.");
		}
		
		archive.reload();		
		// invokeAndWait runs the refresh on the event thread and blocks this worker until it is
		// done, so the renames start only after the views are updated.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				DualSoundPlayer.getInstance().getPlayer1().getPlaylist().getView().updateView();
				DualSoundPlayer.getInstance().getPlayer2().getPlaylist().getView().updateView();
				PanelRegistry.getInstance().getFileArchivePanel().getTable().getTrackList().refresh();
				PanelRegistry.getInstance().getFaRightPanel().getTable().getTrackList().refresh();
			}
		});
		

		
		// restore system-group names
		if(dkDisplayName != null){
			archive.renameGroup("dk", dkDisplayName, false);
		}
		if(ikDisplayName != null){
			archive.renameGroup("ik", ikDisplayName, false);
		}
		if(itDisplayName != null){
			archive.renameGroup("it", itDisplayName, false);
		}
		if(ucDisplayName != null){
			archive.renameGroup("uc", ucDisplayName, false);
		}
		archive.save();
		archive.reload();		
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				DualSoundPlayer.getInstance().getPlayer1().getPlaylist().getView().updateView();
				DualSoundPlayer.getInstance().getPlayer2().getPlaylist().getView().updateView();
				PanelRegistry.getInstance().getFileArchivePanel().getTable().getTrackList().refresh();
				PanelRegistry.getInstance().getFaRightPanel().getTable().getTrackList().refresh();
			}
		});

		if(renameDriveLetters){
			boolean b = archive.relocateFile(oldDriveLetter, newDriveLetter);
			if(! b){
				logger.warning("Failed renaming device letters of file paths after importing filearchive");
			}
			target &= b;
			
			b = archive.replaceFile(oldDriveLetter, newDriveLetter);
			if(! b){
				logger.warning("Failed renaming device letters of group paths after importing filearchive");
			}
			target &= b;
		}
		return target;
	}

	
	@Override
	protected void done() {
		FilearchivePanel.getInstance().getGroupTree().reloadModel();
		FilearchivePanel.getInstance().getGroupTree().refresh();

		firePropertyChange("task_done", false, true);
	}
}
