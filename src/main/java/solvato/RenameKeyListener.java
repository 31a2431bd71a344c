/*
 * On each key release, refreshes the dialog's file name while its checkbox is ticked, checking the
 * box rather than the saved preference.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class RenameKeyListener
        extends KeyAdapter {

    final TrackEditDialog dialog;

    RenameKeyListener(TrackEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        if (dialog.filenameFromTagsCheckBox.isSelected()) {
            dialog.updateFileName();
        }
    }

}
