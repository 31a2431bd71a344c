/*
 * In the background thread, it reads the dialog texts from the table's config, with default button
 * labels for missing ones, then walks the selected tracks in order. Each track is confirmed in a
 * modal option dialog until the user picks delete-all, after which the rest go without asking.
 * Cancel or closing the dialog stops the loop and leaves later tracks untouched. The system
 * preference decides whether files go to the trash, and done() refreshes the track model on the
 * event thread.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.logging.Level;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Deletes the files of the tracks selected in the archive table, asking for each one (or once
 * for all). A deleted file is removed from the archive; a failure is reported and the next track
 * follows.
 */
class DeleteFilesWorker2 extends SwingWorker {

    final TrackTable table;

    DeleteFilesWorker2(TrackTable table) {
        this.table = table;
    }

    protected Object doInBackground() {
        String title = table.config.getString("general/dialogs/delete_file_confirmation/title");
        String confirmMessage = table.config.getString("general/dialogs/delete_file_confirmation/message");
        String errorTitle = table.config.getString("general/dialogs/delete_file_error/title");
        String errorMessage = table.config.getString("general/dialogs/delete_file_error/message");
        String buttonDelete = table.config.getString("general/dialogs/delete_file_confirmation/delete");
        String buttonDeleteAll = table.config.getString("general/dialogs/delete_file_confirmation/delete_all");
        String buttonCancel = table.config.getString("general/dialogs/delete_file_confirmation/cancel");
        if (buttonDelete == null || buttonDelete.length() <= 0) {
            buttonDelete = "Delete";
        }
        if (buttonDeleteAll == null || buttonDeleteAll.length() <= 0) {
            buttonDeleteAll = "Delete All";
        }
        if (buttonCancel == null || buttonCancel.length() <= 0) {
            buttonCancel = "Cancel";
        }

        try {
            boolean listMode = false;
            Track3[] selected = table.getRows();
            String[] buttonTexts;
            // Delete-all is offered only for more than one track; cancel is always the last
            // button.
            if (selected.length > 1) {
                buttonTexts = new String[]{buttonDelete, buttonDeleteAll, buttonCancel};
            } else {
                buttonTexts = new String[]{buttonDelete, buttonCancel};
            }

            for (Track3 track : selected) {
                if (!listMode) {
                    // The configured message is used as a format pattern with the file name as its
                    // only argument.
                    int result = Dialogs.showOptionDialog(JFrame.getFrames()[0], String.format(confirmMessage, track.getFileName()), title,
                            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                            buttonTexts, buttonTexts[0]);
                    // With three buttons, 0 deletes this track, 1 deletes it and all the rest, and
                    // 2 or -1 (dialog closed) stops. With two buttons, 1 is cancel, so listMode
                    // never turns on.
                    if (result < 0 || result >= buttonTexts.length - 1) {
                        break;
                    } else if (result > 0) {
                        listMode = true;
                    }
                }
                if (!FileSystemUtils.deleteFile(track.getFile(),
                        SystemPreferences.getInstance().isDeleteFilesToTrash())) {
                    table.log.info("Delete file " + track.getFileName() + " -> ERROR.");
                    Dialogs.showError(JFrame.getFrames()[0], String.format(errorMessage, track.getFileName()), errorTitle);
                } else {
                    table.log.info("Delete file " + track.getFileName() + " -> OK.");
                    FileArchiveManager.getInstance().removeFile(track);
                }
            }
        } catch (Throwable anyT) {
            // Any failure, for example from a dialog or the archive, is logged and ends the loop;
            // done() still refreshes the table.
            table.log.log(Level.WARNING, "", anyT);
        }
        return true;
    }

    @Override
    protected void done() {
        // the removed tracks leave the table
        table.getTrackModel().refresh();
    }
}
