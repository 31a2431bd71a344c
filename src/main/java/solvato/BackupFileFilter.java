/*
 * Accepts regular files whose whole name begins with backup_ and ends with .ufa, ignoring case, so
 * any middle part passes, including a version suffix.
 */
package solvato;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * filter for backup files
 */
final class BackupFileFilter implements FileFilter
{
        private final Pattern backupPattern;

        /**
         * creates backupFileFilter
         */
        BackupFileFilter()
        {
                // matches() needs the whole name to fit, so Backup_x.UFA passes but
                // old_backup_x.ufa does not.
                this.backupPattern = Pattern.compile("(?i)backup_.*\\.ufa");
        }

        /**
         * accepts relevant Pattern
         */
        public boolean accept(File subfile)
        {
                return subfile.isFile() && this.backupPattern.matcher(subfile.getName()).matches();
        }
}
