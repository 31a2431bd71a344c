/*
 * Passes its parent, start folder, save flag and multi-selection flag straight to
 * FileChooserDialog2; openSaveDialog returns showSaveDialog's result unchanged.
 */
package solvato;

import java.awt.Component;
import java.io.File;

/**
 * The file dialog of the preset and bank files (a FileChooserDialog2): open or save, one file or
 * several, starting in the given folder.
 */
public class PresetFileChooser extends FileChooserDialog2 {

	public PresetFileChooser(Component parent, File directory, boolean save, boolean multiSelection) {
		super(parent, directory, save, multiSelection);
	}

	/** Shows the save dialog; the file is then getChosenFile(). */
	public int openSaveDialog() {
		return showSaveDialog();
	}
}
