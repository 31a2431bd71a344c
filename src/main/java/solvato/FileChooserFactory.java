/*
 * Eagerly created singleton that builds preconfigured FileChooserDialog2 instances: each create
 * method constructs a fresh dialog, then sets its filters and, for some, a title, selection mode
 * and approve button text read from ConfigReader by path. Nothing is cached, so each call returns
 * a new dialog for the caller. The playlist variants order their filters by platform, and the
 * import variant picks its start location through a fallback chain of stored preferences.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Window;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public class FileChooserFactory {
	/**
	 * Created at class load, so getInstance never returns null and needs no locking.
	 */
	private static FileChooserFactory instance = new FileChooserFactory();

	public static FileChooserFactory getInstance() {
		return instance;
	}

	private FileChooserFactory() {
	}

	public FileChooserDialog2 createPlaylistChooser() {
		FileChooserDialog2 fileChooserDialog2 = new FileChooserDialog2(
				SkinKeyProvider.getParentWindow(),
				null,
				false,
				true);
		// Both branches offer the same two filters; only their order changes, with LST first on
		// Windows and M3U first elsewhere.
		if (Platform.isWindows()) {
			fileChooserDialog2.setFileFilters(new FileNameExtensionFilter[] { FileFilterType.LST.filter,
					FileFilterType.M3U.filter });
		} else {
			fileChooserDialog2.setFileFilters(new FileNameExtensionFilter[] { FileFilterType.M3U.filter,
					FileFilterType.LST.filter });
		}
		fileChooserDialog2.setTitle(ConfigReader.getInstance().getString(
				"filearchive/tree/popupmenu[@id='tree']/jmenu[@id='add_music']/subelements/jmenuitem[@id='add_m3u_playlists']/label"));
		return fileChooserDialog2;
	}

	/**
	 * file must be non-null, since its parent is read at once.
	 */
	public FileChooserDialog2 createImportDialog(Window window, File file) {
		// A start file whose parent is missing or not a directory, such as one inside a deleted
		// folder, falls back to the backups directory.
		if ((file.getParentFile() == null) || (!file.getParentFile().isDirectory())) {
			file = SystemPreferences.getInstance().fa_getCurrentFileArchiveBackupsDirectory();
		}
		// The same parent test is applied to the backups directory; if it also fails, the last
		// directory is used without further checks.
		if ((file.getParentFile() == null) || (!file.getParentFile().isDirectory())) {
			file = SystemPreferences.getInstance().getLastDirectory();
		}
		FileChooserDialog2 fileChooserDialog2 = new FileChooserDialog2(
				window,
				file,
				false,
				false);
		fileChooserDialog2.setTitle(ConfigReader.getInstance().getString(
				"filearchive/dialogs/filechooser[@id='import_filearchive']/title"));
		fileChooserDialog2.setFileFilters(new FileNameExtensionFilter[] { FileFilterType.UFA.filter });
		// Only files, not directories, can be picked.
		fileChooserDialog2.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileChooserDialog2.setApproveButtonText(ConfigReader.getInstance().getString(
				"setup/keymap/fc_import/jbutton[@id='import']/text"));
		fileChooserDialog2.setApproveButtonToolTipText(ConfigReader.getInstance().getString(
				"setup/keymap/fc_import/jbutton[@id='import']/tt"));

		return fileChooserDialog2;
	}

	public FileChooserDialog2 createTextChooser() {
		FileChooserDialog2 fileChooserDialog2 = new FileChooserDialog2(
				MainWindow.getInstance(),
				null,
				false,
				false);
		fileChooserDialog2.setFileFilters(new FileNameExtensionFilter[] { FileFilterType.TXT.filter });
		return fileChooserDialog2;
	}

	/**
	 * Differs from createTextChooser only in the third constructor argument, true here as in the
	 * other Save variants.
	 */
	public FileChooserDialog2 createTextSaveChooser() {
		FileChooserDialog2 fileChooserDialog2 = new FileChooserDialog2(
				MainWindow.getInstance(),
				null,
				true,
				false);
		fileChooserDialog2.setFileFilters(new FileNameExtensionFilter[] { FileFilterType.TXT.filter });
		return fileChooserDialog2;
	}

	public FileChooserDialog2 createUmagcChooser() {
		FileChooserDialog2 fileChooserDialog2 = new FileChooserDialog2(
				MainWindow.getInstance(),
				null,
				false,
				false);
		fileChooserDialog2.setFileFilters(new FileNameExtensionFilter[] { FileFilterType.UMAGC.filter });
		return fileChooserDialog2;
	}

	public FileChooserDialog2 createUmagcSaveChooser() {
		FileChooserDialog2 fileChooserDialog2 = new FileChooserDialog2(
				MainWindow.getInstance(),
				null,
				true,
				false);
		fileChooserDialog2.setFileFilters(new FileNameExtensionFilter[] { FileFilterType.UMAGC.filter });
		return fileChooserDialog2;
	}

	public FileChooserDialog2 createUpsChooser() {
		FileChooserDialog2 fileChooserDialog2 = new FileChooserDialog2(
				MainWindow.getInstance(),
				null,
				false,
				false);
		fileChooserDialog2.setFileFilters(new FileNameExtensionFilter[] { FileFilterType.UPS.filter });
		return fileChooserDialog2;
	}

	public FileChooserDialog2 createUpsSaveChooser() {
		FileChooserDialog2 fileChooserDialog2 = new FileChooserDialog2(
				MainWindow.getInstance(),
				null,
				true,
				false);
		fileChooserDialog2.setFileFilters(new FileNameExtensionFilter[] { FileFilterType.UPS.filter });
		return fileChooserDialog2;
	}

	public FileChooserDialog2 createPlaylistExportChooser() {
		FileChooserDialog2 fileChooserDialog2 = new FileChooserDialog2(
				MainWindow.getInstance(),
				null,
				true,
				false);
		// These filters are built inline rather than taken from FileFilterType; csv comes first on
		// Windows, m3u elsewhere.
		if (Platform.isWindows()) {
			fileChooserDialog2.setFileFilters(new FileNameExtensionFilter[] {
					new FileNameExtensionFilter("comma separated values", new String[] { "csv" }),
					new FileNameExtensionFilter("M3U-Playlist", new String[] { "m3u" }) });
		} else {
			fileChooserDialog2.setFileFilters(new FileNameExtensionFilter[] {
					new FileNameExtensionFilter("M3U-Playlist", new String[] { "m3u" }),
					new FileNameExtensionFilter("comma separated values", new String[] { "csv" }) });
		}
		return fileChooserDialog2;
	}
}
