/*
 * Configures and shows a single JFileChooser and keeps its last result, so the many alias setters
 * and getters all act on the same dialog. Setters adjust the title, approve button, selection mode
 * and filters before showing. The show methods record the result and set shown. The answer methods
 * show the dialog themselves if no show call came first, then read the chooser only when the
 * result was APPROVE_OPTION. getSelectedFormat and getChosenExtension answer an extension from the
 * chosen name or the selected filter.
 */
package solvato;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The program's open and save dialog (on a JFileChooser): made with its parent, start folder,
 * save or open, and single or multiple selection. It is shown once, by one of the show calls or
 * by the first call that asks for the chosen file(s); a cancelled dialog answers null.
 */
public class FileChooserDialog2 {

	public static final String SUPPORTED_FILES_NAME = "Supported files";
	public static final String FILTER_NAME = "Audio files";

	private final Component parent;
	private final boolean save;
	private final JFileChooser chooser;
	/**
	 * Set by every show call; it lets the answer methods show the dialog once when nobody showed
	 * it first.
	 */
	private boolean shown;
	/**
	 * Starts as cancel, so answers stay null until a dialog is approved.
	 */
	private int result = JFileChooser.CANCEL_OPTION;
	private String title;

	public FileChooserDialog2(Component parent, File directory, boolean save, boolean multiSelection) {
		this.parent = parent;
		this.save = save;
		chooser = new JFileChooser(directory);
		chooser.setMultiSelectionEnabled(multiSelection);
		// The dialog type set here matches the show call that showChooser will use.
		chooser.setDialogType(save ? JFileChooser.SAVE_DIALOG : JFileChooser.OPEN_DIALOG);
	}

	public JFileChooser getChooser() {
		return chooser;
	}

	// ---------------------------------------------------------------- settings

	public void setTitle(String title) {
		this.title = title;
		chooser.setDialogTitle(title);
	}

	public void setDialogTitle(String title) {
		setTitle(title);
	}

	public void setTitleText(String title) {
		setTitle(title);
	}

	public void setChooserTitle(String title) {
		setTitle(title);
	}

	public void setApproveButtonText(String text) {
		chooser.setApproveButtonText(text);
	}

	public void setApproveText(String text) {
		setApproveButtonText(text);
	}

	public void setButtonText(String text) {
		setApproveButtonText(text);
	}

	public void setApproveButtonToolTipText(String text) {
		chooser.setApproveButtonToolTipText(text);
	}

	public void setApproveToolTip(String text) {
		setApproveButtonToolTipText(text);
	}

	public void setButtonToolTip(String text) {
		setApproveButtonToolTipText(text);
	}

	public void setFileSelectionMode(int mode) {
		chooser.setFileSelectionMode(mode);
	}

	public void setSelectionMode(int mode) {
		setFileSelectionMode(mode);
	}

	/**
	 * Proposes a file name (in the start folder) for a save dialog.
	 */
	public void setSuggestedName(String name) {
		if (name == null) {
			return;
		}
		// The name is placed in the folder the chooser shows now; a null name changes nothing.
		File dir = chooser.getCurrentDirectory();
		chooser.setSelectedFile(dir == null ? new File(name) : new File(dir, name));
	}

	/**
	 * Offers the filters, the first one selected, and no "all files" filter.
	 */
	public void setFileFilters(FileNameExtensionFilter[] filters) {
		chooser.resetChoosableFileFilters();
		// Without the accept-all filter, the user can only pick among the given filters.
		chooser.setAcceptAllFileFilterUsed(false);
		addFilters(filters);
	}

	public void setFilters(FileNameExtensionFilter[] filters) {
		setFileFilters(filters);
	}

	public void setExtensionFilters(FileNameExtensionFilter[] filters) {
		setFileFilters(filters);
	}

	/**
	 * Filters given by name and extensions.
	 */
	public void setFilters(NamedArguments[] filters) {
		chooser.resetChoosableFileFilters();
		chooser.setAcceptAllFileFilterUsed(false);
		for (int i = 0; i < filters.length; i++) {
			String[] values = filters[i].getValues();
			// FileNameExtensionFilter rejects an empty extension list, so such an entry becomes a
			// filter that accepts every file under the given name.
			FileFilter filter = values == null || values.length == 0 ? allFilesFilter(filters[i].getName())
					: new FileNameExtensionFilter(filters[i].getName(), values);
			chooser.addChoosableFileFilter(filter);
			// The first entry becomes the selected filter, whatever its kind.
			if (i == 0) {
				chooser.setFileFilter(filter);
			}
		}
	}

	private static FileFilter allFilesFilter(final String name) {
		return new FileFilter() {
			@Override
			public boolean accept(File file) {
				return true;
			}

			@Override
			public String getDescription() {
				return name;
			}
		};
	}

	/**
	 * Adds the filters; the first one added becomes the selected filter.
	 */
	public void addFilters(FileNameExtensionFilter[] filters) {
		if (filters == null) {
			return;
		}
		for (int i = 0; i < filters.length; i++) {
			if (filters[i] != null) {
				chooser.addChoosableFileFilter(filters[i]);
			}
		}
		// When the first entry is null, no filter is selected here, even if later ones were added.
		if (filters.length > 0 && filters[0] != null) {
			chooser.setFileFilter(filters[0]);
		}
	}

	// ---------------------------------------------------------------- showing

	/**
	 * Shows the dialog (open or save as made) and answers the JFileChooser result.
	 */
	public int showChooser() {
		shown = true;
		result = save ? chooser.showSaveDialog(parent) : chooser.showOpenDialog(parent);
		return result;
	}

	public int showDialog() {
		return showChooser();
	}

	public int show() {
		return showChooser();
	}

	public int display() {
		return showChooser();
	}

	public int showOpen() {
		return showChooser();
	}

	public int showOpenDialog() {
		// Sets the type explicitly, ignoring the save flag given at construction.
		chooser.setDialogType(JFileChooser.OPEN_DIALOG);
		shown = true;
		result = chooser.showOpenDialog(parent);
		return result;
	}

	public int showSaveDialog() {
		chooser.setDialogType(JFileChooser.SAVE_DIALOG);
		shown = true;
		result = chooser.showSaveDialog(parent);
		return result;
	}

	private void ensureShown() {
		// Shows only when no show call happened; a dialog that was shown and cancelled is not
		// shown again.
		if (!shown) {
			showChooser();
		}
	}

	// ---------------------------------------------------------------- answers

	/**
	 * The chosen file, or null when the dialog was cancelled.
	 */
	public File getSelectedFile() {
		ensureShown();
		// The result recorded by the last show call decides; a dialog shown twice answers by its
		// second outcome.
		return result == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
	}

	public File getChosenFile() {
		return getSelectedFile();
	}

	public File getSelection() {
		return getSelectedFile();
	}

	public File getSelectedSaveFile() {
		return getSelectedFile();
	}

	/**
	 * Shows the dialog and answers the chosen file, or null.
	 */
	public File open() {
		// Shows the dialog every time, even when it was already shown; the following
		// getSelectedFile then won't show it again.
		showChooser();
		return getSelectedFile();
	}

	public File chooseSaveFile() {
		showChooser();
		return getSelectedFile();
	}

	/**
	 * The chosen files (also with single selection), or null when the dialog was cancelled.
	 */
	public File[] getSelectedFiles() {
		ensureShown();
		if (result != JFileChooser.APPROVE_OPTION) {
			return null;
		}
		// An empty multi-selection falls back to the single selected file.
		if (chooser.isMultiSelectionEnabled()) {
			File[] files = chooser.getSelectedFiles();
			if (files != null && files.length > 0) {
				return files;
			}
		}
		File file = chooser.getSelectedFile();
		// With single selection, this wraps the chosen file in a one-element array.
		return file == null ? null : new File[] { file };
	}

	public File[] chooseFiles() {
		showChooser();
		return getSelectedFiles();
	}

	public File[] selectFiles() {
		showChooser();
		return getSelectedFiles();
	}

	/**
	 * The first extension of the selected filter (e.g. "m3u"), or null.
	 */
	public String getSelectedFormat() {
		FileFilter filter = chooser.getFileFilter();
		if (filter instanceof FileNameExtensionFilter) {
			// Only extension filters have extensions; the accept-all filter built in setFilters
			// gives null.
			String[] ext = ((FileNameExtensionFilter) filter).getExtensions();
			if (ext.length > 0) {
				return ext[0];
			}
		}
		return null;
	}

	public String getFormat() {
		return getSelectedFormat();
	}

	/**
	 * The extension of the chosen file, else that of the selected filter.
	 */
	public String getChosenExtension() {
		File file = chooser.getSelectedFile();
		if (file != null) {
			String name = file.getName();
			int dot = name.lastIndexOf('.');
			// dot > 0 keeps names such as ".m3u" from counting as an extension, and the upper
			// bound rejects a trailing dot; example: "set.M3U" gives "m3u", while "set." falls
			// back to the filter.
			if (dot > 0 && dot < name.length() - 1) {
				return name.substring(dot + 1).toLowerCase();
			}
		}
		return getSelectedFormat();
	}
}
