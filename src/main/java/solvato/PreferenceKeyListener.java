/*
 * On each key release in the edit dialog, refreshes the file name from the tags while the saved
 * rename preference is on.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PreferenceKeyListener
        extends KeyAdapter {

    final TrackEditDialog dialog;

    PreferenceKeyListener(TrackEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        if (dialog.preferences.fa_getRenameFilesToArtistMinusTitle()) {
            dialog.updateFileName();
        }
    }

}
