/*
 * Runs a MediaFileScanner on one file or folder, blocking this thread until it finishes, and hands
 * any files found to an AddFilesTask that appends them to the panel's table. A
 * SaveCompleteListener on that task refreshes the views once the add completes. Each instance runs
 * on its own thread, started by PlaylistPanel3.loadFileAsync.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

class FileLoadTask
    implements Runnable
{

    final File file;
    final boolean append;
    final PlaylistPanel3 panel;

    FileLoadTask(PlaylistPanel3 playlistpanel3, File file1, boolean flag)
    {
        panel = playlistpanel3;
        file = file1;
        append = flag;
    }

    public void run()
    {
        ArrayList arraylist = null;
        MediaFileScanner mediafilescanner = new MediaFileScanner(MainWindow.getInstance(), file, append, true);
        try
        {
            mediafilescanner.execute();
            mediafilescanner.get();
            arraylist = mediafilescanner.getFiles();
        }
        catch (InterruptedException interruptedexception)
        {
            panel.logger.log(Level.WARNING, "", interruptedexception);
        }
        catch (ExecutionException executionexception)
        {
            panel.logger.log(Level.WARNING, "", executionexception);
        }
        // An interrupted or failed scan leaves the list null, so nothing is added; an empty result
        // is skipped as well.
        if (arraylist != null && arraylist.size() > 0)
        {
            // The insertion index is the current track count, so new rows go after the existing
            // ones, e.g. 12 tracks means inserting from index 12.
            int i = panel.getRowList().getTracks().size();
            AddFilesTask addfilestask = new AddFilesTask(panel.getTable(), arraylist, i, false);
            addfilestask.addPropertyChangeListener(new SaveCompleteListener(this));
            AddFilesProgressPanel addfilesprogresspanel = new AddFilesProgressPanel(addfilestask);
            addfilestask.execute();
        }
    }
}
