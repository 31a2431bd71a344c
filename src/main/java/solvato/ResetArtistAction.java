/*
 * On a click, builds the owner's sound player panel and then sets it as the header; the build runs
 * first so the field is set.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetArtistAction implements ActionListener {

    final PreferencesPanel owner;

    ResetArtistAction(PreferencesPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        owner.buildSoundPlayerPanel();
        owner.setHeader(owner.soundPlayerPanel);
    }
    
}
