/*
 * Restarts the application by opening its executable, as given by SystemPreferences, through
 * FileSystemUtils.openFile, logging through the owner window's logger. When the file is null,
 * doesn't exist, or openFile reports failure, a RestartDialog shows the failure for that file,
 * which may be null.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.logging.Level;

class RestartRunnable implements Runnable
{
    final MainWindow owner;

    RestartRunnable(final MainWindow owner)
    {
        this.owner = owner;
    }

   @Override
    public void run()
    {
        boolean opened = false;
        File applicationExecutableFile = SystemPreferences.getInstance().getApplicationExecutableFile();
        // Logs "null" as the path when no executable is configured.
        owner.logger.info("Restarting " + (applicationExecutableFile != null ? applicationExecutableFile.getAbsolutePath() : null));
        if (applicationExecutableFile != null && applicationExecutableFile.exists())
        {
            owner.logger.log(Level.INFO, "UM Restart Applicationfile", applicationExecutableFile);
            opened = FileSystemUtils.openFile(applicationExecutableFile);
        }
        if (!opened)
        {
            new RestartDialog().showFailure(applicationExecutableFile);
        }
    }
}
