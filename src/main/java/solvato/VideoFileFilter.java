package solvato;

import java.io.File;
import java.util.AbstractSet;

import javax.swing.filechooser.FileFilter;

public class VideoFileFilter extends FileFilter implements java.io.FileFilter {
    private AbstractSet extensions;

    private String description;
    private boolean includeDirectories;

    /**
     * Creates the filter for video files
     */
    public VideoFileFilter(boolean includeDirectories, boolean usePlaylists) {
        this.includeDirectories = includeDirectories;
        // Uses the video extensions; "m3u" is removed from the set returned by ModelManager.
        extensions = ModelManager.getInstance().getVideoExtensions();
        if (!usePlaylists) extensions.remove("m3u");
        description = buildDescription();
    }


    /**
     * Builds the description of this filter
     *
     * @return the translated description or a default text
     */
    private String buildDescription() {
        // Falls back to the English text when the translation is missing or empty.
        String d = Translator.getConfig().getValue("general/filechooser/message[@id='videofiles']");
        return (d != null && d.length() > 0) ? d : "Video files only";
    }


    /**
     * Gets the description of this filter
     *
     * @return The description value
     */
    @Override
    public String getDescription() {
        return description;
    }


    /**
     * Accepts readable, visible directories and files with one of the video extensions
     *
     * @param file the file to check
     *
     * @return true if the given file should be displayed by the file view otherwise false
     */
    @Override
    public boolean accept(File file) {
        // Directories are accepted only when includeDirectories is set and the directory is
        // readable, not hidden, not dot-named and not "System Volume Information".
        if (file.isDirectory()) {
            // check if user has read access to this directory
            return  includeDirectories && file.canRead() && !file.isHidden()
                    && !file.getName().startsWith(".")
                    && !file.getName().equals("System Volume Information");
        }
        String ext = FileExtensions.getExtension(file);
        return (ext != null) && extensions.contains(ext);
    }
}
