/*
 * Holds the options for a native file dialog and passes them to NativeFileChooserMac. The path
 * that comes back is stored in selectedPath. Callers set the options, call saveFileDialog or
 * saveFileDialogWithParent, and then read getSelectedFile. The getter and setter names do not
 * always match the fields they use, so go by the accessors listed below when you change anything.
 */
package solvato;

import java.awt.Window;
import java.io.File;

public class FileDialogSettings {
	protected String	title, directory, defaultFileName;
	protected String fileType, dialogMessage;
	protected String[]	fileTypes;
	protected boolean directoryMode, useNative, allowNewFolder, showHidden, multiSelect, saveMode;
	protected String selectedPath;

	/**
	 * Written only by setDefaultFileName and read by getDefaultFileName. The protected
	 * defaultFileName field is a separate value.
	 */
	private String defaultFileNameValue;
	
	
	public String getDefaultFileName() {
		return defaultFileNameValue;
	}

	public void setDefaultFileName(String defaultFileName) {
		this.defaultFileNameValue = defaultFileName;
	}

	public String[] getFileTypes() {
		return fileTypes;
	}

	public void setFileTypes(String ...strings) {
		this.fileTypes = strings;
	}

	/**
	 * Returns the defaultFileName field, which is written by setDirectory.
	 */
	public String getFileType() {
		return defaultFileName;
	}

	public void setDirectory(String defaultFileName) {
		this.defaultFileName = defaultFileName;
	}

	public String getFileTypeName() {
		return fileType;
	}

	public void setFileTypeName(String fileType) {
		this.fileType = fileType;
	}

	public String getMessage() {
		return dialogMessage;
	}

	public void setMessage(String message) {
		this.dialogMessage = message;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns the directory field, which is written by setDirectoryPath.
	 */
	public String getDirectory() {
		return directory;
	}

	public void setDirectoryPath(String directory) {
		this.directory = directory;
	}

	public boolean isUseNative() {
		return useNative;
	}

	public void setUseNative(boolean useNative) {
		this.useNative = useNative;
	}

	public boolean isAllowNewFolder() {
		return allowNewFolder;
	}

	public void setAllowNewFolder(boolean allowNewFolder) {
		this.allowNewFolder = allowNewFolder;
	}

	public boolean isShowHidden() {
		return showHidden;
	}

	public void setShowHidden(boolean showHidden) {
		this.showHidden = showHidden;
	}

	public boolean isDirectoryMode() {
		return directoryMode;
	}

	public void setDirectoryMode(boolean directoryMode) {
		this.directoryMode = directoryMode;
	}

	public boolean isMultiSelect() {
		return multiSelect;
	}

	public void setMultiSelect(boolean multiSelect) {
		this.multiSelect = multiSelect;
	}

	public boolean isSaveMode() {
		return saveMode;
	}

	public void setSaveMode(boolean saveMode) {
		this.saveMode = saveMode;
	}

	/**
	 * Null until a dialog call has stored a path, or when the dialog returned none.
	 */
	public File getSelectedFile() {
		if (selectedPath != null) {
			return new File(selectedPath);
		}
		return null;
	}
	
	/**
	 * Comes from a static call on NativeFileChooserMac, not from any field of this object.
	 */
	public String getSelectedFileType() {
		return com.solvato.macfilechooser.NativeFileChooserMac.GetSelectedFileType();
	}

	public void saveFileDialog() {
		selectedPath = com.solvato.macfilechooser.NativeFileChooserMac.SaveNativeFileDialog2(getDirectory(),
				getTitle(), getFileTypeName(), getMessage(), getDefaultFileName(), isShowHidden(), isAllowNewFolder(),
				isUseNative(), isDirectoryMode(), getFileTypes(), false);
	}

	/**
	 * Makes the same call as saveFileDialog, except that it passes true as the final argument.
	 */
	public void saveFileDialogWithParent(final Window owner) {
		selectedPath = com.solvato.macfilechooser.NativeFileChooserMac.SaveNativeFileDialog2(getDirectory(),
				getTitle(), getFileTypeName(), getMessage(), getDefaultFileName(), isShowHidden(), isAllowNewFolder(),
				isUseNative(), isDirectoryMode(), getFileTypes(), true);

	}

}
