package solvato;

import java.io.File;
import java.io.FileFilter;

/**
 * Filter that accepts directories.
 */
final class DirectoryFilter2 implements FileFilter
{
    /** Accepts directories only */
    public boolean accept(File pathname)
    {
        // Paths that do not exist are rejected, because isDirectory returns false for them.
        return pathname.isDirectory();
    }
}
