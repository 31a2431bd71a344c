/*
 * Null or missing files, or no trash support, give false; a SecurityException becomes IOException.
 */
package org.jdesktop.jdic.fileutil;

import java.io.File;
import java.io.IOException;

/*
 * Stand-in for the desktop integration library's file utilities, which no package registry
 * serves. Only what the program calls, handed on to java.awt.Desktop.
 */
public class FileUtil {

    public FileUtil() {
    }

    /**
     * Moves the file to the desktop's trash. Returns false where the desktop has no trash.
     */
    public boolean recycle(File file) throws IOException {
        if (file == null || !file.exists()) {
            return false;
        }
        if (!java.awt.Desktop.isDesktopSupported()
                || !java.awt.Desktop.getDesktop().isSupported(java.awt.Desktop.Action.MOVE_TO_TRASH)) {
            return false;
        }
        try {
            return java.awt.Desktop.getDesktop().moveToTrash(file);
        } catch (SecurityException e) {
            throw new IOException("Couldn't move " + file + " to the trash", e);
        }
    }
}
