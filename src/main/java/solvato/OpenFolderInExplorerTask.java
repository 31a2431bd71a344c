/*
 * Reveals the folder path of the tree's selected library item in the system file browser.
 */
package solvato;

import java.io.File;

class OpenFolderInExplorerTask implements Runnable {

	final FilearchivePanel controller;

	OpenFolderInExplorerTask(FilearchivePanel controller) {
		this.controller = controller;
	}
	
	@Override
	public void run() {
		LibraryItem item = controller.getGroupTree().getSelectedItem();
		if (item == null) {
			return;
		}
		// An empty selection and an item without a path both return silently; only a failed reveal
		// is logged.
		if (item.getPath() == null) {
			return;
		}
		
		File folderFile = new File(item.getPath());
		
		if (!FileSystemUtils.revealInFolder(folderFile)) {
			controller.logger.info("Failed opening folder " + folderFile + " in Explorer");			
		}
	}
}
