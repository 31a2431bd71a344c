/*
 * Opens Windows Explorer with the given file selected by running explorer.exe /select plus the
 * file's absolute path, then waits for that process to end. A null file gives false at once, and
 * I/O or interrupt failures are logged at WARNING and also give false.
 */
package solvato;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ExplorerLauncher {
    private static Logger LOGGER = Logger.getLogger(ExplorerLauncher.class.getName());

    public static boolean openInExplorer( File filePath) {
		if (filePath == null) {
			return false;
        }
        String escapedPath = filePath.getAbsolutePath();
        if (escapedPath.contains(",")){
            escapedPath = '"' + escapedPath + '"';
        }
        if (escapedPath.contains("  ")){
            escapedPath = escapedPath.replace("  ", " \" \"");
        }
        String cmd = "explorer.exe /select,"+escapedPath;
        int answer = 0;
        boolean success = false;
        try {
            answer = Runtime.getRuntime().exec(cmd).waitFor();
            // Only exit status 1 counts as success; any other status returns false.
            if (answer == 1) {
                success = true;
            }
        } catch (IOException e) {
            success = false;
            LOGGER.log(Level.WARNING, "", e);
        } catch (InterruptedException e) {
            success = false;
            LOGGER.log(Level.WARNING, "", e);
        }

        return success;
    }
}
