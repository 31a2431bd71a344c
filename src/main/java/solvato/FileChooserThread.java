/*
 * Opens a multi-select file chooser filtered to music extensions on its own thread, then passes
 * the chosen files to a FileAddTask. The task targets the selected group, or the root group when
 * none is selected. An AddFilesProgressPanel is built on the task before it executes, and a
 * ChooserResultListener fixes the selection once the task reports done.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Cursor;
import java.io.File;
import java.util.AbstractSet;

class FileChooserThread extends Thread {

	final FilearchivePanel controller;

	FileChooserThread(FilearchivePanel controller) {
		this.controller = controller;
	}
	
	public void run() {

		FileChooserDialog2 fileChooser = new FileChooserDialog2(SkinKeyProvider.getSkinKey(),
				SystemPreferences.getInstance().getLastDirectory(), false,
				true);

		AbstractSet<String> modes = ModelManager.getInstance().getMusicExtensions();
		// The only filter offered lists exactly the music extensions.
		NamedArguments filter = new NamedArguments(FileChooserDialog2.SUPPORTED_FILES_NAME, modes.toArray(new String[modes.size()]));
		fileChooser.setFilters(new NamedArguments[] { filter });
		
		// The chooser starts in the last directory stored in the system preferences.
		File[] fileArray = fileChooser.getSelectedFiles();
		
		// A null array skips everything, including the cursor change.
		if (fileArray != null) {

			MainWindow.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			
			// determine target
			LibraryItem target;
			
			if (controller.getSelectedGroup() != null) {
				target = controller.getSelectedGroup();
			} else {
				target = controller.groupStore.getRootGroup();
			}
			
			// create and execute task
			FileAddTask task = new FileAddTask(target, fileArray);
			// The listener receives this thread so that it can reach the controller when the task
			// ends.
			task.addPropertyChangeListener(new ChooserResultListener(this));

			new AddFilesProgressPanel(task);
			task.execute();

			// The cursor is reset once execute() returns, so the wait cursor covers choosing the
			// target and starting the task.
			MainWindow.getInstance().setCursor(Cursor.getDefaultCursor());
		}
	}
}
