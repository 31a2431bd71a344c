/*
 * Asks the user for one or more folders and loads each one into the controller with the
 * include-subdirectories choice; a null result loads nothing.
 */
package solvato;

import java.io.File;

class ImportFilesRunnable2 implements Runnable {

	final FilearchivePanel controller;

	ImportFilesRunnable2(FilearchivePanel controller) {
		this.controller = controller;
	}

	public void run() {
		LoadFileChooser chooser = LoadFileChooser.loadRecentList();
		chooser.setMultiSelectionEnabled(true);
		File[] files = chooser.chooseFolders(MainWindow.getInstance());

		if (files != null) {
			for (File dir : files) {
				controller.loadFiles(dir, chooser.isIncludeSubDirsSelected());
			}
		}
	}
}
