/*
 * Save-dialog chooser shared as one lazily created instance, starting from the last save location
 * in preferences. chooseFile shows the dialog, appends the selected filter's extension when needed
 * and asks about overwriting existing files.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class SaveFileChooser extends AppFileChooser {
	private static SaveFileChooser instance;

	/**
	 * getDefaultInstance and getInstance share one field, so whichever runs first fixes the
	 * starting file and the other's argument is ignored.
	 */
	public static synchronized SaveFileChooser getDefaultInstance() {
		if (instance == null) {
			instance = new SaveFileChooser(
					SystemPreferences.getInstance().getLastSaveDirectory());
		}
		return instance;
	}

	public static synchronized SaveFileChooser getInstance(File file) {
		if (instance == null) {
			instance = new SaveFileChooser(file);
		}
		return instance;
	}

	public SaveFileChooser(File file) {
		super(file);

		// Pre-selects the stored last save directory after the superclass setup.
		File lastSaveDirectory = this.preferences.getLastSaveDirectory();
		if (lastSaveDirectory != null)
			setSelectedFile(lastSaveDirectory);
	}

	protected void initialize() {
	}

	public File chooseFile() {
		File file = null;

		int result = showSaveDialog(MainWindow.getInstance());
		// Return codes -1 and 1 are JFileChooser's ERROR_OPTION and CANCEL_OPTION; both leave file
		// null.
		if ((result != -1) && (result != 1)) {
			file = getSelectedFile();

			FileFilter fileFilter = getFileFilter();
			// append the filter's extension when the chosen name lacks it
			if ((fileFilter instanceof NamedFileFilter)) {
				// Example: if the extension reported for "mix.txt" is txt and the filter gives
				// m3u, the file becomes "mix.txt.m3u"; matching extensions compare ignoring case.
				String filterExtension = ((NamedFileFilter) fileFilter).getDescription2();
				String fileExtension;
				if (((fileExtension = FileExtensions.getExtension(file)) == null)
						|| (filterExtension == null)
						|| (!fileExtension.toLowerCase().equals(filterExtension.toLowerCase()))) {
					file = new File(file.getAbsolutePath().concat(".").concat(
							filterExtension));
				}
			}
			// An existing target is replaced by whatever confirmOverwrite returns.
			if (file.exists()) {
				file = confirmOverwrite(file);
			}
		}
		return file;
	}
}
