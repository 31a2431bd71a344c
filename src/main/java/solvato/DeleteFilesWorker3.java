/*
 * Deletes the selected tracks' files in a background worker, asking for confirmation per track and
 * then removing each deleted track from the table's playlist, from a player's analyzer and from
 * the file archive. It reads its strings, logger, FileUtil, playlist and player manager straight
 * from the WishListTable passed in, and creates that table's FileUtil if it is still null.
 * doInBackground runs the confirm-and-delete loop and reloads the archive once at the end. done
 * then updates the table layout and reruns the archive panel for its selected group.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.IOException;
import java.util.logging.Level;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.jdesktop.jdic.fileutil.FileUtil;
import org.jdesktop.swingworker.SwingWorker;

class DeleteFilesWorker3 extends SwingWorker {

    /**
     * Table whose selection, translator, logger, playlist and shared FileUtil this worker uses.
     */
    final WishListTable table;

    DeleteFilesWorker3(WishListTable aThis) {
        table = aThis;
    }

    @Override
    protected Object doInBackground() {
        String dialogTitle = table.strings.getText("general/dialogs/delete_file_confirmation/title");
        String dialogText = table.strings.getText("general/dialogs/delete_file_confirmation/message");
        String errorTitle = table.strings.getText("general/dialogs/delete_file_error/title");
        String errorText = table.strings.getText("general/dialogs/delete_file_error/message");
        String deleteStandardButtonText = table.strings.getText("general/dialogs/delete_file_confirmation/delete");
        String deleteAllStandardButtonText = table.strings.getText("general/dialogs/delete_file_confirmation/delete_all");
        String cancelStandardButtonText = table.strings.getText("general/dialogs/delete_file_confirmation/cancel");
        // A missing or empty translation falls back to a fixed English button label.
        if (deleteStandardButtonText == null || deleteStandardButtonText.length() <= 0) {
            deleteStandardButtonText = "Delete";
        }
        if (deleteAllStandardButtonText == null || deleteAllStandardButtonText.length() <= 0) {
            deleteAllStandardButtonText = "Delete All";
        }
        if (cancelStandardButtonText == null || cancelStandardButtonText.length() <= 0) {
            cancelStandardButtonText = "Cancel";
        }
        boolean deleteAll = false;
        boolean result = false;
        // Created on first use and stored on the table, so later delete workers reuse the same
        // instance.
        if (table.fileUtil == null) {
            table.fileUtil = new FileUtil();
        }
        Track[] sel = table.getSelectedArray();
        String[] options = null;
        // Delete All is offered only when more than one row is selected. Delete is always
        // options[0] and Cancel is always the last entry.
        if (sel.length > 1) {
            options = new String[]{deleteStandardButtonText, deleteAllStandardButtonText, cancelStandardButtonText};
        } else {
            options = new String[]{deleteStandardButtonText, cancelStandardButtonText};
        }
        for (Track t3 : sel) {
            if (!deleteAll) {
                // The message is a format string filled with the track's file name.
                int resultDialog = Dialogs.showOptionDialog(JFrame.getFrames()[0], String.format(dialogText, t3.getFileName()), dialogTitle,
                        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, //do not use a custom Icon
                        options, //the titles of buttons
                        options[0]);
                // Cancel is the last option, so any index from options.length - 1 up, or a
                // negative index from closing the dialog, stops the loop and leaves the remaining
                // tracks alone. With three options: 0 deletes this track, 1 deletes all, 2
                // cancels.
                if ((resultDialog < 0) || (resultDialog >= (options.length - 1))) {
                    break;
                }
                // Only Delete All gets here with a positive index; after it no more dialogs are
                // shown.
                if (resultDialog > 0) {
                    deleteAll = true;
                }
            }
            try {

                // A track without a file counts as deleted, so it is still taken out of the lists.
                if (t3.getFile() != null) {
                    // The trash-or-delete preference is read again for each track.
                    if (SystemPreferences.getInstance().isDeleteFilesToTrash()) {
                        result = table.fileUtil.recycle(t3.getFile());
                    } else {
                        result = t3.getFile().delete();
                    }
                } else {
                    result = true;
                }
            } catch (IOException ex) {
                table.log.log(Level.WARNING, "", ex);
            }
            // On failure the track stays in every list and an error dialog names the file.
            if (!result) {
                table.log.info("Delete file " + t3.getFileName() + " -> ERROR.");
                Dialogs.showMessageDialog(null, String.format(errorText, t3.getFileName()), errorTitle, JOptionPane.ERROR_MESSAGE);
            } else {
                table.log.info("Delete file " + t3.getFileName() + " -> OK.");
                // The id is read before deleteTrack. Id 1 clears the track from player 2's
                // analyzer; any other id clears it from player 1's.
                int playerNumber = table.playList.getPlaylistId();
                table.playList.deleteTrack(t3);
                if (playerNumber == 1) {
                    SoundPlayerSupport s2 = table.playerManager.getPlayer2().getSupport();
                    SoundPlayerComponentAnalyzer analyzer = s2.getAnalyzer();
                    analyzer.removeTrack(t3);
                } else {
                    SoundPlayerSupport s1 = table.playerManager.getPlayer1().getSupport();
                    SoundPlayerComponentAnalyzer analyzer = s1.getAnalyzer();
                    analyzer.removeTrack(t3);
                }

                FileArchiveManager.getInstance().removeFile(t3);
            }
        }
        // Runs once after the loop, including when the loop ended through Cancel.
        FileArchiveManager.getInstance().reload();
        return true;
    }

    /**
     * SwingWorker calls this after doInBackground ends, to refresh the table and the archive
     * panel.
     */
    @Override
    protected void done() {
        table.updateLayout();
        FilearchivePanel.getInstance().runWithSelectedGroup(new Runnable[0]);
    }
    }
