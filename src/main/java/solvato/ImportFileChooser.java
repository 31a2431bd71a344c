/*
 * Multi-select open-file chooser offering music, optional video and supported-files filters,
 * shared through one lazily created instance.
 */
package solvato;

import java.io.File;

import javax.swing.JFileChooser;

public class ImportFileChooser extends AppFileChooser {
	private static ImportFileChooser instance;

	/**
	 * The file argument counts only on the first call; later calls return the same chooser.
	 */
	public static synchronized ImportFileChooser getInstance(File file) {
		if (instance == null) {
			instance = new ImportFileChooser(file);
		}
		return instance;
	}

	public ImportFileChooser(File file) {
		super(file);
		if (this.preferences.getLastDirectory() != null);
	}

	protected void initialize() {
		setDialogType(JFileChooser.OPEN_DIALOG);

		addChoosableFileFilter(new MusicFileFilter(true, true));
		// The video filter is added only when isVE is true at the time initialize runs.
		if (this.preferences.isVE())
			addChoosableFileFilter(new VideoFileFilter(true, true));
		addChoosableFileFilter(new SupportedFilesFilter(true, true, true));

		setMultiSelectionEnabled(true);
	}
}
