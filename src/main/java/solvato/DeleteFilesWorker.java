/*
 * Background task that asks before deleting the playlist's selected tracks from disk. Each deleted
 * track is then removed from the panel, from the left or right deck's playlist model and from the
 * file archive. Dialog titles and messages come from configReader keys. A selection of several
 * tracks adds a button that confirms all remaining tracks at once. When the work ends, done()
 * refreshes the panel view and calls FilearchivePanel's runAfter.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.logging.Level;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.jdesktop.swingworker.SwingWorker;

class DeleteFilesWorker extends SwingWorker {
    final PlayListTable2 panel;

    DeleteFilesWorker(PlayListTable2 panel) {
        this.panel = panel;
    }

    protected Object doInBackground() {
        String title = panel.configReader
                .getString("general/dialogs/delete_file_confirmation/title");
        String confirmMessage = 
            panel.configReader
                .getString("general/dialogs/delete_file_confirmation/message");
        String errorTitle = panel.configReader
        	.getString("general/dialogs/delete_file_error/title");
        String errorMessage = panel.configReader
        	.getString("general/dialogs/delete_file_error/message");
        String buttonDelete = 
        	panel.configReader
        		.getString("general/dialogs/delete_file_confirmation/delete");
        String buttonDeleteAll = 
                panel.configReader
                    .getString("general/dialogs/delete_file_confirmation/delete_all");
        String buttonCancel = 
            panel.configReader
                .getString("general/dialogs/delete_file_confirmation/cancel");
        // Missing or empty button labels fall back to built-in English texts. The title and
        // message strings have no fallback.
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
            Track[] selectedSongs = panel.getSelectedArray();
            String[] buttonTexts;
            // Two or more tracks offer Delete, Delete All and Cancel. A single track offers only
            // Delete and Cancel, so Cancel is always the last index.
            if (selectedSongs.length > 1) {
            	buttonTexts = new String[]{buttonDelete, buttonDeleteAll, buttonCancel};
            } else {
            	buttonTexts = new String[]{buttonDelete, buttonCancel};
            }

            for (Track track : selectedSongs) {
                if (!listMode) {
                    // confirmMessage is used as a String.format pattern, with the track's file
                    // name as its only argument. The dialog is parented to the first frame the
                    // application has open.
                    int result = Dialogs.showOptionDialog(JFrame.getFrames()[0], String.format(confirmMessage, track.getFileName()), title,
                            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, 
                            buttonTexts, buttonTexts[0]);
                    // A closed dialog (negative result) or the last button ends the loop and
                    // leaves later tracks untouched. Index 1 with three buttons is Delete All,
                    // which sets listMode so that no more dialogs appear. Example: with 3 tracks,
                    // choosing Delete All on the first deletes all 3 without further prompts.
                    if (result < 0 || result >= buttonTexts.length - 1) {
                        break;
                    } else if (result > 0) {
                    	listMode = true;
                    }
                }
                // The delete-to-trash preference is passed to the delete call. A false result logs
                // an error and shows the error dialog, then the loop moves on to the next track.
                if (!FileSystemUtils.deleteFile(track.getFile(),
                        SystemPreferences.getInstance().isDeleteFilesToTrash())) {
                    panel.logger12.info("Delete file " + track.getFileName() + " -> ERROR.");
                    Dialogs.showMessageDialog(null, String.format(errorMessage, track.getFileName()), errorTitle, JOptionPane.ERROR_MESSAGE);
                } else {
                    panel.logger12.info("Delete file " + track.getFileName() + " -> OK.");
                    // Mode 2 (deck 2's list) removes the track from the right deck's playlist, every
                    // other mode from the left deck's.
                    int playlistGroup = panel.playlistModel.getPlaylistId();
                    panel.removeItem(track, false);
                    // remove the song from its group
                    if (playlistGroup == 2) {
                        panel.player.getDualSoundPlayer().getPlayer2().getPlaylist().getTableModel()
                                .removeTrack(track);
                    } else {
                    	panel.player.getDualSoundPlayer().getPlayer1().getPlaylist().getTableModel()
                        .removeTrack(track);
                    	
                    }
                    // remove the song from the model
                    FileArchiveManager.getInstance().removeFile(track);
                }
            }
            FileArchiveManager.getInstance().getFileCount();
        } catch (Throwable anyT) {
            // Any throwable, including one from a dialog, is logged and ends the remaining
            // deletions. done() still runs afterwards.
            panel.logger12.log(Level.WARNING, "", anyT);
        }
        // The result is always true, whether tracks were cancelled, failed or deleted.
        return true;
    }
    
    @Override
    protected void done() {
        // SwingWorker runs done() on the event thread after doInBackground returns, so the refresh
        // sees every removal made above.
        panel.refreshView();
        FilearchivePanel.getInstance().runAfter();
    }

}
