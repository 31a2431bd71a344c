/*
 * Reveals the file of the table's selected track in the system file browser. Without a selection
 * it does nothing, and a failed reveal is logged at info level.
 */
package solvato;

class OpenFileInExplorerTask implements Runnable {

	final FilearchivePanel controller;
	
	OpenFileInExplorerTask(FilearchivePanel controller) {
		this.controller = controller;
	}
	
	@Override
	public void run() {
		
		Track3 track = controller.getFilearchiveModel().getSelectedTrack();
		if (track == null) {
			return;
		}

		if (!FileSystemUtils.revealInFolder(track.getFile())) {
			controller.logger.info("Failed opening file " + track.getFile() + " in Explorer");			
		}
	}
}
