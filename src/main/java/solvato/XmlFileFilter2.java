/*
 * File-chooser filter that accepts settings files whose extension is exactly "xml", with a fixed
 * description and optional directories. The constructor stores the directory flag and caches the
 * description, and accept checks each file against both.
 */
package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class XmlFileFilter2 extends FileFilter implements NamedFileFilter {
    
    private String[] extensions = {"xml"};
    private String description;
    private boolean includeDirectories;  
    
    public XmlFileFilter2(boolean includeDirectories) {
        this.includeDirectories = includeDirectories;
        description = buildDescription();
    }
    
    private String buildDescription() {
        String s = "";
        for (int i=0; i<extensions.length; i++) {
            s = s.concat("*.").concat(extensions[i]);
            if (i+1<extensions.length) s = s.concat("; ");
        }
        return "*.xml (SolvaTo Settings)";
    }
    
    public String getDescription2() {
        return "xml"; // same as extension without dot
    }
    
    @Override
    public String getDescription() {
        return description;
    }
    
    @Override
    public boolean accept(File f) {
        // Directories are accepted or rejected as a group by the constructor flag, with no check
        // on name, visibility or read access.
        if (f.isDirectory()) return includeDirectories;
        
        String ext = FileExtensions.getExtension(f);
        if (ext != null) {
            for (int i=0; i<extensions.length; i++) {
                // String.equals is case-sensitive, so only a lowercase "xml" from getExtension
                // matches; for example, a returned "XML" is rejected.
                if (ext.equals(extensions[i])) return true;
            }
        }
        return false;
    }
}
