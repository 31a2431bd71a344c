/*
 * Accepts only regular files named backup_, then four, two and two digits separated by hyphens, an
 * underscore, six digits and .ufa, with case ignored.
 */
package solvato;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * filter for backup files
 */
final class BackupNameFilter implements FileFilter
{
        private final Pattern backupPattern;

        /**
         * creates the filter
         */
        BackupNameFilter()
        {
                // A name with an extra _v part before .ufa does not match, so such backups fall
                // outside this filter.
                this.backupPattern = Pattern.compile("(?i)backup_\\d{4}-\\d{2}-\\d{2}_\\d{6}\\.ufa");
        }

        /**
         * accepts standardized backup files
         */
        public boolean accept(File subfile)
        {
                return subfile.isFile() && this.backupPattern.matcher(subfile.getName()).matches();
        }
}
