/*
 * File filter used by scanCache that accepts regular files only, so directories are neither
 * counted nor sized.
 */
package solvato;

import java.io.File;
import java.io.FileFilter;

class FileOnlyFilter implements FileFilter {

    final CacheSettingsPage owner;

    FileOnlyFilter(CacheSettingsPage owner) {
        this.owner = owner;
    }

    public boolean accept(File file) {
        return file.isFile();
    }
    
}
