/*
 * Both public calls build the dialog through createDialog, show it, read the choice and dispose of
 * it. setVisible blocks until the user closes the dialog. The chosen extension goes to the static
 * selectedFileType, which GetSelectedFileType reads, so all callers share it and only a successful
 * choice changes it. Folder mode is passed through a JVM-wide system property: createDialog sets
 * it and each call clears it after the dialog closes, so it cannot carry over into the next
 * dialog.
 */
package com.solvato.macfilechooser;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.File;
import java.io.FilenameFilter;

/**
 * The platform's own file dialog for opening and saving, through java.awt.FileDialog. The
 * options come positionally as the dialog settings give them; the last one tells whether the
 * dialog belongs to a parent window (it is modal either way). It remembers the type (extension)
 * of the file last chosen.
 */
public class NativeFileChooserMac
{
	/**
	 * A cancelled dialog leaves it unchanged, so it can still hold the type of an earlier choice.
	 */
	private static String selectedFileType = null;

	/**
	 * The paths chosen, none when the dialog was cancelled.
	 */
	public static String[] OpenNativeFileDialog2(String directory, String title, String fileTypeName,
			String message, String defaultFileName, boolean showHidden, boolean allowNewFolder,
			boolean useNative, boolean directoryMode, String[] fileTypes, boolean withParent)
	{
		FileDialog dialog = createDialog(title, FileDialog.LOAD, directory, defaultFileName, directoryMode, fileTypes);
		// Several files can be chosen, but only a single folder in folder mode.
		dialog.setMultipleMode(!directoryMode);
		dialog.setVisible(true);
		// The macOS AWT property that makes FileDialog pick folders is cleared as soon as the
		// dialog closes, so the next dialog shows files again.
		System.clearProperty("apple.awt.fileDialogForDirectories");
		File[] files = dialog.getFiles();
		String[] paths = new String[files.length];
		for (int i = 0; i < files.length; i++)
			paths[i] = files[i].getAbsolutePath();
		// Only the first path sets the type: for a.mp3 and b.wav it becomes mp3.
		if (paths.length > 0)
			selectedFileType = typeOf(paths[0]);
		dialog.dispose();
		return paths;
	}

	/**
	 * The path to save to, or null when the dialog was cancelled.
	 */
	public static String SaveNativeFileDialog2(String directory, String title, String fileTypeName,
			String message, String defaultFileName, boolean showHidden, boolean allowNewFolder,
			boolean useNative, boolean directoryMode, String[] fileTypes, boolean withParent)
	{
		FileDialog dialog = createDialog(title, FileDialog.SAVE, directory, defaultFileName, directoryMode, fileTypes);
		dialog.setVisible(true);
		System.clearProperty("apple.awt.fileDialogForDirectories");
		String path = null;
		if (dialog.getFile() != null)
		{
			// getFile is null on cancel. Otherwise the directory and the name are joined, so
			// /Music and mix.wav give /Music/mix.wav.
			path = new File(dialog.getDirectory(), dialog.getFile()).getAbsolutePath();
			selectedFileType = typeOf(path);
		}
		dialog.dispose();
		return path;
	}

	/**
	 * The extension of the file last chosen, without the dot, or null.
	 */
	public static String GetSelectedFileType()
	{
		return selectedFileType;
	}

	private static FileDialog createDialog(String title, int mode, String directory, String defaultFileName,
			boolean directoryMode, final String[] fileTypes)
	{
		// Built without an owner frame, so the dialog isn't tied to any application window.
		FileDialog dialog = new FileDialog((Frame) null, title, mode);
		if (directory != null)
			dialog.setDirectory(directory);
		if (defaultFileName != null)
			dialog.setFile(defaultFileName);
		if (directoryMode)
			System.setProperty("apple.awt.fileDialogForDirectories", "true");
		if (fileTypes != null && fileTypes.length > 0)
			dialog.setFilenameFilter(new TypeFilter(fileTypes));
		return dialog;
	}

	private static String typeOf(String path)
	{
		int dot = path.lastIndexOf('.');
		// A dot before the last separator belongs to a folder name, so /a.b/c has no type. A name
		// ending in a dot gives an empty type.
		if (dot < 0 || dot < path.lastIndexOf(File.separatorChar))
			return null;
		return path.substring(dot + 1);
	}

	/**
	 * Accepts the files whose extension is one of the types.
	 */
	static class TypeFilter implements FilenameFilter
	{
		private final String[] types;

		TypeFilter(String[] types)
		{
			this.types = types;
		}

		public boolean accept(File dir, String name)
		{
			// Only the name is checked, not its folder. Names without an extension are rejected,
			// and matching ignores case, so MP3 passes the type mp3.
			String type = typeOf(name);
			if (type == null)
				return false;
			for (int i = 0; i < types.length; i++)
			{
				if (type.equalsIgnoreCase(types[i]))
					return true;
			}
			return false;
		}
	}
}
