/*
 * Open-file chooser filtered by M3uFileFilter, shared as one lazily created instance whose file
 * argument counts only on the first call.
 */
package solvato;

import java.io.File;

import javax.swing.JFileChooser;

public class SingleFileChooserWithFilter extends AppFileChooser {
	private static SingleFileChooserWithFilter instance;

	public static synchronized SingleFileChooserWithFilter getInstance(File file) {
		if (instance == null) {
			instance = new SingleFileChooserWithFilter(file);
		}
		return instance;
	}

	public SingleFileChooserWithFilter(File file) {
		super(file);
		if (this.preferences.getLastDirectory() != null);
	}

	protected void initialize() {
		setDialogType(JFileChooser.OPEN_DIALOG);
		addChoosableFileFilter(new M3uFileFilter(true));
		// Multi-selection is enabled, so several files can be chosen at once.
		setMultiSelectionEnabled(true);
	}
}
