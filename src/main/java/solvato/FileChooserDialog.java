/*
 * Wraps a JFileChooser that picks one directory, or a file or directory when filesSelectable is
 * set, and answers null on cancel.
 */
package solvato;

import java.awt.Component;
import java.awt.FileDialog;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Modal chooser for a directory. The mode is FileDialog.LOAD (0) or FileDialog.SAVE (1) and picks
 * the open or save form of the dialog; with filesSelectable set, files can be chosen too.
 */
public class FileChooserDialog {
	private final Component parent;
	private final int mode;
	private final JFileChooser chooser;

	public FileChooserDialog(Component parent, int mode, String title, File directory, boolean filesSelectable) {
		this.parent = parent;
		this.mode = mode;
		chooser = new JFileChooser();
		chooser.setFileSelectionMode(filesSelectable ? JFileChooser.FILES_AND_DIRECTORIES
				: JFileChooser.DIRECTORIES_ONLY);
		chooser.setMultiSelectionEnabled(false);
		setTitle(title);
		if (directory != null) {
			// An existing folder is both opened and preselected; any other path opens its parent,
			// and a path with no parent leaves the chooser's default folder.
			if (directory.isDirectory()) {
				chooser.setCurrentDirectory(directory);
				chooser.setSelectedFile(directory);
			} else if (directory.getParentFile() != null) {
				chooser.setCurrentDirectory(directory.getParentFile());
			}
		}
	}

	public void setTitle(String title) {
		chooser.setDialogTitle(title);
	}

	/**
	 * Shows the dialog and returns the chosen directory (or file), null when cancelled.
	 */
	public File showDialog() {
		// Only FileDialog.SAVE gives the save form; any other mode value shows the open form.
		int result = mode == FileDialog.SAVE ? chooser.showSaveDialog(parent) : chooser.showOpenDialog(parent);
		if (result != JFileChooser.APPROVE_OPTION) {
			return null;
		}
		return chooser.getSelectedFile();
	}

	public File chooseFile() {
		return showDialog();
	}
}
