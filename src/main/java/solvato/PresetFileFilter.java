/*
 * File filter for preset files. accept passes any path whose absolute form ends in "ups", compared
 * with case, and it always passes directories so the user can browse into them.
 */
package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class PresetFileFilter extends FileFilter implements NamedFileFilter
{

    @Override
    public boolean accept(File file)
    {
        return file.getAbsolutePath().endsWith("ups") || file.isDirectory();
    }

    @Override
    public String getDescription()
    {
        return "*.ups" + " (SolvaTo Preset)";
    }
    
    /**
     * Returns the bare extension, with no dot or wildcard, unlike getDescription.
     */
    public String getDescription2()
    {
        return "ups";
    }
}
