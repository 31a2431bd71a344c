package solvato;

import java.io.File;
import java.io.FileFilter;

/**
 * filter for non-lock files
 */
final class LockFileFilter implements FileFilter
{
        /**
         * accepts no lock files (suffix=.lck)
         */
        public boolean accept(File subfile)
        {
                // Directories are rejected, and the .lck test ignores case.
                return subfile.isFile() && !subfile.getPath().toLowerCase().endsWith(".lck");
        }
}
