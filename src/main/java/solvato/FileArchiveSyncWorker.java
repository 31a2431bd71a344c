/*
 * Applies a prepared list of playlist actions to the archive on a background thread. Each action
 * is dispatched by its type to the matching FileArchiveManager call: group actions move or clear a
 * group, file actions add or remove one file, and an action of any other type is skipped but still
 * counted. After each action the progress property is updated, and when the list is finished
 * task_done is fired from false to true.
 */
package solvato;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

import org.jdesktop.swingworker.SwingWorker;

public class FileArchiveSyncWorker extends SwingWorker {
    private Logger logger = Logger.getLogger(getClass().getName());
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_BUSY = 1;
    private FileArchiveManager archiveManager;

    private LibraryItem archive;
    
    private ArrayList actions;

    private int total;

    /**
     * Konstruktur
     *
     * @param archive
     * @param actions Collection of actions , to be executed
     */
    public FileArchiveSyncWorker(LibraryItem archive, ArrayList actions) {
        super();
        this.archive = archive;
        this.actions = actions;
        // The count is read once here and is the divisor for progress, so the list should keep
        // this size until doInBackground has run.
        total = this.actions.size();
        archiveManager = FileArchiveManager.getInstance();
    }

    @Override
    protected Object doInBackground() {
        boolean success = true;
        logger.info("Processing FileArchive synchronisation actions. count=" + actions.size());

        int actionCounter = 0;
        for (Iterator it = actions.iterator(); it.hasNext();) {
            PlaylistAction playlistAction = (PlaylistAction) it.next();
            actionCounter++;
            // Percent of actions reached so far, using integer division: for 3 actions this gives
            // 33, 66 and then 100 on the last one.
            int progress = (actionCounter*100)/total;
            
            // Action Handling
            if (playlistAction instanceof AddGroupAction) {
                AddGroupAction action = (AddGroupAction) playlistAction;
                archiveManager.moveGroup(action.group.getParent(), action.group);

            } else if (playlistAction instanceof RemoveGroupAction2) {
                RemoveGroupAction2 action = (RemoveGroupAction2) playlistAction;
                // Delete all files from this group
                archiveManager.clearGroup(action.group);

            } else if (playlistAction instanceof AddFileAction) {
                AddFileAction action = (AddFileAction) playlistAction;
                archiveManager.addFile(action.group, action.file, true);

            } else if (playlistAction instanceof RemoveFileAction) {
                RemoveFileAction action = (RemoveFileAction) playlistAction;
                archiveManager.removeFile(action.file);
            }

            setProgress(progress);
        }
        firePropertyChange("task_done", false, true);
        return success;
    }
}
