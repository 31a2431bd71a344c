/*
 * Open-file chooser for one file at a time, filtered by MusicFileFilter, shared as one lazily
 * created instance.
 */
package solvato;

import java.io.File;

import javax.swing.JFileChooser;

public class SingleFileChooser extends AppFileChooser {
	private static SingleFileChooser instance;

	/**
	 * The file argument counts only on the first call; later calls return the same chooser.
	 */
	public static synchronized SingleFileChooser getInstance(File file) {
		if (instance == null) {
			instance = new SingleFileChooser(file);
		}
		return instance;
	}

	public SingleFileChooser(File file) {
		super(file);
		if (this.preferences.getLastDirectory() != null);
	}

	protected void initialize() {
		setDialogType(JFileChooser.OPEN_DIALOG);

		addChoosableFileFilter(new MusicFileFilter(true, true));

		setMultiSelectionEnabled(false);
	}
}
