/*
 * Opens a file dialog limited to sample bank files. The factory stores a fallback start file, and
 * each chooseFile call picks the folder and preselected file from its argument or that fallback,
 * then returns whatever the dialog returns.
 */
package solvato;

import java.awt.Component;
import java.io.File;

import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Lets the user choose a sample bank file (*.usb) to load, starting in the folder of the given
 * file (or in the given folder).
 */
public class SampleBankChooser {

    private final File start;

    private SampleBankChooser(File start) {
        this.start = start;
    }

    /** A chooser that starts in the given file's folder, or in the given folder. */
    public static SampleBankChooser forFile(File file) {
        return new SampleBankChooser(file);
    }

    /**
     * Shows the open dialog over the parent and answers the chosen sample bank file, or null when
     * cancelled.
     */
    public File chooseFile(File file, Component parent) {
        // The argument wins over the fallback; with both null the dialog gets a null folder.
        File from = file != null ? file : start;
        File directory = from;
        // Anything that is not a directory, even a path that does not exist, is replaced by its
        // parent: banks/a.usb opens in banks.
        if (from != null && !from.isDirectory()) {
            directory = from.getParentFile();
        }
        FileChooserDialog2 chooser = new FileChooserDialog2(parent, directory, false, false);
        chooser.setFileFilters(new FileNameExtensionFilter[] { FileFilterType.USB.filter });
        // Only an existing file is preselected; a missing one just sets the folder.
        if (from != null && from.isFile()) {
            chooser.getChooser().setSelectedFile(from);
        }
        return chooser.open();
    }
}
