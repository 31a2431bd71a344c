/*
 * Open-file chooser with multi-selection on and no filters of its own, shared as one lazily
 * created instance whose file argument counts only on the first call.
 */
package solvato;

import java.io.File;

import javax.swing.JFileChooser;

public class MultiFileChooser extends AppFileChooser {
	private static MultiFileChooser instance;

	public static synchronized MultiFileChooser getInstance(File file) {
		if (instance == null) {
			instance = new MultiFileChooser(file);
		}
		return instance;
	}

	public MultiFileChooser(File file) {
		super(file);
		if (this.preferences.getLastDirectory() != null);
	}

	protected void initialize() {
		setDialogType(JFileChooser.OPEN_DIALOG);

		setMultiSelectionEnabled(true);
	}
}
