/*
 * Base class for Swing file choosers that open in the last directory kept in SystemPreferences.
 * Each chooser shows an open or save dialog according to its dialog type, and writes the chosen
 * file back through setLastLoadDirectory. Subclasses set up filters and the dialog type in
 * initialize(), which the constructor calls once the start directory and preferences are assigned.
 * chooseFiles handles multi-selection, and every chooseFile overload goes through
 * chooseSingleFile. The two confirm methods show a configured "file exists" yes/no question and,
 * on No, let the user pick again.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.io.File;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.plaf.basic.BasicFileChooserUI;

public abstract class AppFileChooser extends JFileChooser
{
	protected Logger logger = Logger.getLogger(this.getClass().getName());
	protected SystemPreferences preferences;
	protected File startDirectory;

	/**
	 * initialize() runs last, so overrides can read startDirectory and preferences. Field
	 * initializers declared in a subclass have not run yet at that point, because Java runs the
	 * superclass constructor first.
	 */
	protected AppFileChooser(File startDirectory)
	{
		super(startDirectory);
		this.startDirectory = startDirectory;
		this.preferences = SystemPreferences.getInstance();

		initialize();
	}

	/**
	 * Starts in whatever directory SystemPreferences reports as the last one used.
	 */
	public AppFileChooser()
	{
		this(SystemPreferences.getInstance().getLastDirectory());
	}

    /**
     * Turns multi-selection on and shows the dialog over the main window. Returns the selected
     * files, or null when the user cancels or the dialog fails. Only files[0] is stored in
     * preferences, so with several files picked, the first file decides the remembered location.
     */
    public File[] chooseFiles()
    {
        File[] files = null;

        setMultiSelectionEnabled(true);

        // neither cancel nor error, so an unknown dialog type still reads the selection
        int returnVal = 128;

        if (getDialogType() == JFileChooser.OPEN_DIALOG)
        {
            returnVal = this.showOpenDialog(MainWindow.getInstance());
        }
        else if (getDialogType() == JFileChooser.SAVE_DIALOG)
        {
            returnVal = this.showSaveDialog(MainWindow.getInstance());
        }

        // APPROVE_OPTION and the 128 default both reach this branch and read the selection.
        if ((returnVal != JFileChooser.CANCEL_OPTION) && (returnVal != JFileChooser.ERROR_OPTION))
        {
            files = this.getSelectedFiles();
        }

        // save the selected dir if it wasnt cancelled
        if (files != null && files.length > 0)
        {
            preferences.setLastLoadDirectory(files[0]);
        }

        return files;
    }

    public File chooseFile(File startDir)
    {
        return chooseSingleFile(startDir, MainWindow.getInstance());
    }

    public File chooseFile()
    {
        return chooseSingleFile(null, MainWindow.getInstance());
    }

    public File chooseFile(Component parent)
    {
        return chooseSingleFile(null, parent);
    }

    /**
     * Turns multi-selection off again, because chooseFiles may have left it on for this same
     * chooser. A null start keeps the directory the chooser last showed. The dialog is placed
     * relative to parent. Returns null on cancel or error; otherwise the chosen file is stored in
     * preferences.
     */
    public File chooseSingleFile(File start, Component parent)
    {
        setMultiSelectionEnabled(false);

        if (start != null)
        {
            setCurrentDirectory(start);
        }

        File file = null;

        // neither cancel nor error, so an unknown dialog type still reads the selection
        int returnVal = 128;

        if (getDialogType() == JFileChooser.OPEN_DIALOG)
        {
            returnVal = this.showOpenDialog(parent);
        }
        else if (getDialogType() == JFileChooser.SAVE_DIALOG)
        {
            returnVal = this.showSaveDialog(parent);
        }

        if ((returnVal != JFileChooser.CANCEL_OPTION) && (returnVal != JFileChooser.ERROR_OPTION))
        {
            file = this.getSelectedFile();
        }

        if (file != null)
        {
            preferences.setLastLoadDirectory(file);
        }

        return file;
    }

    protected abstract void initialize();

    /**
     * Fills the chooser's file-name field. It only has an effect with UIs derived from
     * BasicFileChooserUI and does nothing with any other look and feel.
     */
    public void setFileName(String filename)
    {
        if (this.getUI() instanceof BasicFileChooserUI)
        {
            ((BasicFileChooserUI) this.getUI()).setFileName(filename);
        }
    }

    /**
     * Asks the configured question once. Yes, or closing the question, keeps selectedFile. No
     * opens a fresh single-file chooser, and its result, which may be null, is returned without
     * asking again.
     */
    public File confirmOverwrite(File selectedFile)
    {
        boolean showDialog = true;
        // Message and title are read from ConfigReader by these XPath-style keys, so the texts
        // come from configuration rather than code.
        String message = ConfigReader.getInstance().getString("general/dialogs/dialog[@id='filechooser_file_exists']/jlabel[@id='message']");
        int optionType = JOptionPane.YES_NO_OPTION;
        int messageType = JOptionPane.INFORMATION_MESSAGE;
        String title = ConfigReader.getInstance().getString("general/dialogs/dialog[@id='filechooser_file_exists']/title");

        while (showDialog)
        {
            logger.info("file exists");

            showDialog = false;
            int result = MainWindowAccess.showConfirmDialog(MainWindow.getInstance(), message, title, optionType, messageType);

            if (result == JOptionPane.NO_OPTION)
            {
                selectedFile = chooseFile();
            }
        }
        return selectedFile;
    }

    /**
     * Loops until the user settles on a file. Yes, or closing the question, returns selectedFile.
     * No reopens the save dialog. An approved pick that still exists is asked about again, while a
     * pick that does not exist ends the loop. Cancelling the save dialog returns null.
     */
    public File confirmOverwriteSave(File selectedFile)
    {
        boolean showDialog = true;
        String message = ConfigReader.getInstance().getString("general/dialogs/dialog[@id='filechooser_file_exists']/jlabel[@id='message']");
        int optionType = JOptionPane.YES_NO_OPTION;
        int messageType = JOptionPane.INFORMATION_MESSAGE;
        String title = ConfigReader.getInstance().getString("general/dialogs/dialog[@id='filechooser_file_exists']/title");

        while (showDialog)
        {
            logger.info("file exists");

            showDialog = false;
            int result = MainWindowAccess.showConfirmDialog(MainWindow.getInstance(), message, title, optionType, messageType);

            if (result == JOptionPane.NO_OPTION)
            {
                // A null parent centers the save dialog on the screen rather than on the main
                // window.
                result = showSaveDialog(null);

                if (result == JFileChooser.APPROVE_OPTION)
                {
                    selectedFile = this.getSelectedFile();
                    showDialog = selectedFile.exists();
                }
                else
                {
                    selectedFile = null;
                    break;
                }
            }
            else
            {
                break;
            }
        }

        return selectedFile;
    }
}
