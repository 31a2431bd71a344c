package solvato;

import java.io.File;
import java.io.FileFilter;

/**
* This file filter accepts only files whose name starts with "log.txt"
*/
final class LogFileFilter2 implements FileFilter {

    /**
    * Checks the given file if it is a file whose name starts with "log.txt".
    * Directories are rejected
    * @param file the file to check
    * @return true if the given file should be displayed by the file view otherwise false
    */
    public boolean accept(File file) {
        // Prefix match, so "log.txt", "log.txt.1" and "log.txt.bak" all pass, while "old-log.txt"
        // does not.
        String s = file.getName();
        // isFile() rejects directories even when their name starts with "log.txt".
        boolean bLoging = (file.isFile() && (s.startsWith("log.txt")));
        return bLoging;
    }
}
