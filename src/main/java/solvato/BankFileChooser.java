/*
 * Lets the user pick one bank file to open or save through a PresetFileChooser limited to the USB
 * file filter. One shared instance is kept. Its directory field carries the last folder given to
 * chooseOpenFile into later dialogs.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Frame;
import java.io.File;

import javax.swing.filechooser.FileNameExtensionFilter;

public class BankFileChooser
{
	private static BankFileChooser instance;

	/**
	 * Only the directory from the first call takes effect; later calls return the existing
	 * instance unchanged.
	 */
	public static synchronized BankFileChooser getInstance(File newDir)
	{
		if (instance == null) instance = new BankFileChooser(newDir);

		return instance;
	}

	private File directory;

	public BankFileChooser(File newDir)
	{
		directory = newDir;
		if (SystemPreferences.getInstance().getLastDirectory() != null)
		{

		}
	}

	public File chooseOpenFile(File newDir, Frame front)
	{
		File returnedFile = null;
		directory = newDir;
		PresetFileChooser chooser = new PresetFileChooser(front, directory, false, false);

		chooser.setFilters(new FileNameExtensionFilter[] { FileFilterType.USB.filter });

		File[] selection = chooser.chooseFiles();
		// A cancelled dialog or an empty selection leaves null, so callers must check the result.
		if (selection != null && selection.length > 0) returnedFile = selection[0];
		return returnedFile;

	}

	public File chooseSaveFile(File newDir, Frame front)
	{
		File returnedFile = null;
		PresetFileChooser chooser = new PresetFileChooser(front, directory, true, false);

		chooser.setFilters(new FileNameExtensionFilter[] { FileFilterType.USB.filter });

		chooser.openSaveDialog();
		returnedFile = chooser.getChosenFile();
		return returnedFile;
	}

}
