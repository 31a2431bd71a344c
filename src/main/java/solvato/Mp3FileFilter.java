package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class Mp3FileFilter extends FileFilter implements java.io.FileFilter {
    public Mp3FileFilter() {
    }

    /**
     * Gets the description of this filter
     *
     * @return The description value
     */
    @Override
    public String getDescription() {
        // Fixed description, not translated.
        return "*.mp3";
    }

    /**
     * Checks the given file if it ist a directory or a sound Mp3 file. Only directory
     * and Mp3 files are accepted
     * @param file the file to check
     * @return true if the given file should be displayed by the file view otherwise false
     */
    @Override
    public boolean accept(File file) {
        // Every directory is accepted, so the chooser can always navigate.
        if (file.isDirectory())
            return true;
        String ext = FileExtensions.getExtension(file);
        // Exact match on "mp3" as returned by getExtension; null means no extension and is
        // rejected.
        if (ext != null)
            if (ext.equals("mp3"))
                return true;
        return false;
    }
}
