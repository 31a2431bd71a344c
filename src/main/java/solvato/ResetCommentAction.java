/*
 * On a click, builds the owner's playlists panel and then sets it as the header; the build runs
 * first so the field is set.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetCommentAction implements ActionListener {

    final PreferencesPanel owner;


    ResetCommentAction(PreferencesPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        owner.buildPlaylistsPanel();
        owner.setHeader(owner.playlistsPanel);
    }
    
}
