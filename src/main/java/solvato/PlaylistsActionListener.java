/*
 * Playlists button action: switches the toolbar to the playlists view while keeping the stored
 * main mode.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PlaylistsActionListener implements ActionListener {
    final MainModeToolbar toolbar;

    PlaylistsActionListener(MainModeToolbar mainModeToolbar) {
        toolbar = mainModeToolbar;
    }

    public void actionPerformed(ActionEvent e) {
        toolbar.showMainMode();
    }
}
