/*
 * Collects the items of the controller's selected group in the background and, when done, opens a
 * track edit dialog on them.
 */
package solvato;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

class ShowTracksWorker extends SwingWorker<Object, Object> {
    SoundPlayer primaryList;
    SoundPlayer secondaryList;
    PlayListTable primaryTable;
    PlayListTable secondaryTable;

    final boolean expandAll;
    final FilearchivePanel controller;

    ShowTracksWorker(FilearchivePanel controller, boolean expandAll) {
        this.controller = controller;
        this.expandAll = expandAll;
    }

    @Override
    protected Object doInBackground() {
        // Check for valid selection
        LibraryItem group = controller.getSelectedGroup();

        // No selected group returns null, which done treats like an empty list, so no dialog
        // opens.
        if (group == null) {
            return null;
        }

        // Play history group
        if (group.getId().equals(ArchiveGroup.PLAY_HISTORY.getId())) {
            // The play-history group returns the whole session list.
            return MixingSessionHistory.getInstance().getSessions();
        }

        // Load a dated group
        if (group instanceof DatedNamedItem) {
            DatedNamedItem datedGroup = (DatedNamedItem) group;
            // A dated item returns the tracks of that one session.
            return MixingSessionHistory.getInstance().getSessionTracks(datedGroup.getId(), true);
        } else {
            // Any other group comes from the group store, with expandAll passed as the recursion
            // flag.
            return controller.groupStore.getFilesRecursive(group, expandAll);
        }
    }

    @Override
    protected void done() {
        ArrayList<Track3> itemList = null;

        try {
            // A failed or interrupted load is logged and leaves itemList null.
            itemList = (ArrayList) get();
        } catch (InterruptedException ex) {
            controller.logger.log(Level.WARNING, "", ex);
        } catch (ExecutionException ex) {
            controller.logger.log(Level.WARNING, "", ex);
        }

        if (itemList != null && itemList.size() > 0) {
            // Copies into an array of exactly the list's size, the form openDialog takes.
            Track3[] items = new Track3[itemList.size()];
            itemList.toArray(items);
            TrackEditDialog.openDialog(items).setVisible(true);
        }
    }
}
