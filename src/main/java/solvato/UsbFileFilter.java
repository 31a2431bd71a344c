/*
 * File-chooser filter for "usb" files with a fixed description, exposing the bare extension
 * through EXTENSION and getDescription2.
 */
package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class UsbFileFilter extends FileFilter implements NamedFileFilter {
    public static final String EXTENSION = "usb";
    
    private String description;
    private boolean includeDirectories;  
    
    public UsbFileFilter(boolean includeDirectories) {
        this.includeDirectories = includeDirectories;
        description = buildDescription();
    }
    
    public String getDescription2() {
        return EXTENSION;
    }
    
    private String buildDescription() {
        return "*.usb (SolvaTo Sample Bank)";
    }
    
    @Override
    public String getDescription() {
        return description;
    }
    
    @Override
    public boolean accept(File f) {
        // Directories need the constructor flag and must not be named "System Volume Information",
        // a name the other NamedFileFilter classes here do not check.
        if (f.isDirectory()) return includeDirectories && !f.getName().equals("System Volume Information");
                
        String ext = FileExtensions.getExtension(f);
        // The match against EXTENSION is case-sensitive, so a returned "USB" is rejected.
        if (ext != null && ext.equals(EXTENSION)) return true;
        return false;
    }
}
