/*
 * Save dialog for exporting the archive to CSV, shared through one lazily created instance. It
 * opens at the last save directory. chooseFile returns the chosen file with the filter's extension
 * added where it is missing, passes an existing file through an overwrite confirmation, and
 * returns null if the user cancels.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class CsvExportChooser extends AppFileChooser {

	private static CsvExportChooser instance;
	private ConfigReader resources;

	public CsvExportChooser(File baseDirectory) {
		super(baseDirectory);
		File saveDir = preferences.getLastSaveDirectory();
		if (saveDir != null) {
			setSelectedFile(saveDir);
		}
	}

	public static CsvExportChooser getInstance() {
		if (instance == null) {
			instance = new CsvExportChooser(SystemPreferences.getInstance()
					.getLastSaveDirectory());
		}
		return instance;
	}

	/**
	 * dir matters only on the first call; later calls return the existing instance whatever dir
	 * is.
	 */
	public static CsvExportChooser getInstanceFor(File dir) {
		if (instance == null) {
			instance = new CsvExportChooser(dir);
		}
		return instance;
	}

	@Override
	protected void initialize() {
		resources = ConfigReader.getInstance();
		setDialogTitle(resources
				.getString("filearchive/dialogs/filechooser[@id='export_filearchive_to_csv']/title"));
		setDialogType(JFileChooser.SAVE_DIALOG);
		addChoosableFileFilter(new CsvFileFilter());

		setFileSelectionMode(JFileChooser.FILES_ONLY);
		setApproveButtonText(resources
				.getString("setup/keymap/fc_export_csv/jbutton[@id='export']/text"));
		setApproveButtonToolTipText(resources
				.getString("setup/keymap/fc_export_csv/jbutton[@id='export']/tt"));
	}

	@Override
	public File chooseFile() {
		File file = null;
		if (showSaveDialog(MainWindow.getInstance()) == JFileChooser.APPROVE_OPTION) {
			file = getSelectedFile();
			FileFilter filter = getFileFilter();
			// append the filter's extension if the name lacks it
			if (filter instanceof FileExtensionProvider) {
				String targetExt = ((FileExtensionProvider) filter)
						.getDescription2();
				String ext = FileExtensions.getExtension(file);
				if (ext == null || !ext.equals(targetExt)) {
					file = new File(file.getAbsolutePath()
							.concat(".").concat(targetExt));
				}
			}
			if (file.exists()) {
				// The result of confirmOverwrite replaces the file that is returned.
				file = confirmOverwrite(file);
			}
		}
		return file;
	}
}
