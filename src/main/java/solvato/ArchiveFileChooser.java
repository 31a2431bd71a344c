/*
 * Multi-select open-file chooser limited by an XmlFileFilter2, shared through a lazily created
 * single instance.
 */
package solvato;

import java.io.File;

import javax.swing.JFileChooser;

public class ArchiveFileChooser extends AppFileChooser {
	private static ArchiveFileChooser instance;

	/**
	 * The file argument matters only on the first call; later calls return the existing chooser
	 * unchanged, whatever file they pass.
	 */
	public static ArchiveFileChooser getInstance(File file) {
		if (instance == null) {
			instance = new ArchiveFileChooser(file);
		}
		return instance;
	}

	public ArchiveFileChooser(File file) {
		super(file);
		if (this.preferences.getLastDirectory() != null);
	}

	protected void initialize() {
		setDialogType(JFileChooser.OPEN_DIALOG);

		addChoosableFileFilter(new XmlFileFilter2(true));

		setMultiSelectionEnabled(true);
	}
}
