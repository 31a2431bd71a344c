/*
 * Open-mode variant of FileDialogSettings. Both dialog methods call OpenNativeFileDialog2 and turn
 * the returned paths into File objects. The first path becomes selectedPath, so getSelectedFile
 * also works after an open dialog.
 */
package solvato;

import java.awt.Window;
import java.io.File;

public class NativeOpenFileDialog extends FileDialogSettings {
	private File[]	files;

	public NativeOpenFileDialog() {
		super();

		// Open dialogs show hidden files and allow new folders unless a caller changes this
		// afterwards.
		showHidden = true;
		allowNewFolder = true;
	}
	
	public File[] getFiles() {
		return files;
	}
	
	private void setFiles(final String ...files) {
		// A null result leaves the earlier files and selectedPath in place. An empty array clears
		// files and sets selectedPath to null.
		if (files != null) {
			this.files = new File[files.length];
			for (int i = 0; i < files.length; i++) {
				this.files[i] = new File(files[i]);
			}
			selectedPath = files.length > 0 ? files[0] : null;
		}
	}

	@Override
	public void saveFileDialogWithParent(final Window owner) {
		final String[] array = com.solvato.macfilechooser.NativeFileChooserMac
				.OpenNativeFileDialog2(getDirectory(), getTitle(), getFileTypeName(), getMessage(),
						getDefaultFileName(), isShowHidden(), isAllowNewFolder(), isUseNative(),
						isDirectoryMode(), getFileTypes(), true);
		// Passes true as the final argument; saveFileDialog passes false.
		setFiles(array);
	}

	@Override
	public void saveFileDialog() {
		final String[] array = com.solvato.macfilechooser.NativeFileChooserMac
				.OpenNativeFileDialog2(getDirectory(), getTitle(), getFileTypeName(), getMessage(),
						getDefaultFileName(), isShowHidden(), isAllowNewFolder(), isUseNative(),
						isDirectoryMode(), getFileTypes(), false);
		setFiles(array);
	}
}
