package solvato;

import java.io.File;
import java.util.AbstractSet;
import java.util.HashSet;

import javax.swing.filechooser.FileFilter;

public class SupportedFilesFilter extends FileFilter implements java.io.FileFilter {
    /**
     * Replaced in the constructor by the set from ModelManager; add and remove act on that set.
     */
    private AbstractSet extensions = new HashSet();

    private String description;
    private boolean includeDirectories;

    /**
     * Creates the filter with shortcuts allowed
     */
    public SupportedFilesFilter(boolean includeDirectories, boolean usePlaylists) {
        this(includeDirectories,usePlaylists,true);
    }
    
    
    /**
     * Creates the filter; shortcuts are only used on Windows
     */
    public SupportedFilesFilter(boolean includeDirectories, boolean usePlaylists, boolean useShortcuts) {
        this.includeDirectories = includeDirectories;
        // Off Windows, "lnk" is always removed, whatever the caller passed.
        if (!Platform.isWindows()) useShortcuts = false;        
        extensions = ModelManager.getInstance().getSupportedExtensions();
        // Removals run before the description is built; the description does not list extensions,
        // so order only matters for later accept calls.
        if (!usePlaylists) removeExtension("m3u");                
        if (!useShortcuts) removeExtension("lnk");
        description = buildDescription();
    }


    /**
     * Builds the description of this filter
     *
     * @return the translated description or a default text
     */
    private String buildDescription() {
        // Falls back to the English text when the translation is missing or empty.
        String d = Translator.getConfig().getValue("general/filechooser/message[@id='allfiles']");
        return (d != null && d.length() > 0) ? d : "All supported files";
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
     * Adds an extension to the accepted extensions
     *
     * @param extension the extension to be added
     */
    public void addExtension(String extension) {
        this.extensions.add(extension);
    }

    /**
     * Removes an extension from the accepted extensions
     *
     * @param extension of extension to be removed
     */
    public void removeExtension(String extension) {
        this.extensions.remove(extension);
    }    
    
    /**
     * Checks the given file if it ist a directory or a matching file. Only directory
     * and file ending with one of the used extension are accepted
     * @param file the file to check
     * @return true if the given file should be displayed by the file view otherwise false
     */
    @Override
    public boolean accept(File file) {
        // Directories are accepted only when includeDirectories is set and the directory is
        // readable, not hidden, not dot-named and not "System Volume Information".
        if (file.isDirectory()) {
            // check if user has read access to this directory
            return  includeDirectories && file.canRead()
                    && !file.isHidden()
                    && !file.getName().startsWith(".")
                    && !file.getName().equals("System Volume Information");
        }
        // Files without an extension (null) are rejected; matching is exact set membership on the
        // extension as returned.
        String ext = FileExtensions.getExtension(file);
        return ((ext != null) && extensions.contains(ext));
    }
}
