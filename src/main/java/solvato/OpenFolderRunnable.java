/*
 * Reveals the selected track's folder in the system file browser and logs when that fails; it does
 * nothing when no track is selected or the track has no folder.
 */
package solvato;

class OpenFolderRunnable implements Runnable {
	final PlayListTable table;

	OpenFolderRunnable(PlayListTable playListTable) {
		this.table = playListTable;
	}

	public void run() {
		Track track = table.getSelectedItem();
		if (track != null)
			if (track.getFolder() != null) {
				if (!FileSystemUtils.revealInFolder(track.getFolder()))					
					table.logger.info("Failed opening folder " + track.getFolder() + " in Explorer");
			} else {
				return;
			}
	}
}
