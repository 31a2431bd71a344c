/*
 * Swing file-chooser filter for files with the "umAGC" extension, which it also offers through
 * getDescription2. The constructor stores the directory flag and builds the description once, and
 * accept then decides for each file.
 */
package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class AgcFileFilter extends FileFilter implements NamedFileFilter {
    
    private String[] extensions = {"umAGC"};
    private String description;
    private boolean includeDirectories;  
    
    public AgcFileFilter(boolean includeDirectories) {
        this.includeDirectories = includeDirectories;
        description = buildDescription();
    }
    
    private String buildDescription() {
        String s = "";
        for (int i=0; i<extensions.length; i++) {
            s = s.concat("*.").concat(extensions[i]);
            if (i+1<extensions.length) s = s.concat("; ");
        }
        // The description follows extensions[0], so "umAGC" gives "*.umAGC (SolvaTo AGC
        // Settings)".
        return "*." + getDescription2() + " (SolvaTo AGC Settings)";
    }
    
    public String getDescription2() {
        return extensions[0];
    }
    
    @Override
    public String getDescription() {
        return description;
    }
    
    @Override
    public boolean accept(File f) {
        // Directories skip the extension check, so the constructor flag alone decides whether the
        // chooser lists them.
        if (f.isDirectory()) return includeDirectories;
                
        String ext = FileExtensions.getExtension(f);
        if (ext != null) {
            for (int i=0; i<extensions.length; i++) {
                // The candidate is compared with the lowercased "umagc" using case-sensitive
                // equals, so a returned "umAGC" would not match.
                if (ext.equals(extensions[i].toLowerCase())) return true;
            }
        }
        return false;
    }
}
