/*
 * On a click, asks the owner to build its file archive panel and then sets that panel as the
 * header; the build comes first so the field is set.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetAlbumAction implements ActionListener {

    final PreferencesPanel owner;


    ResetAlbumAction(PreferencesPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        owner.buildFileArchivePanel();
        owner.setHeader(owner.fileArchivePanel);
    }
    
}
