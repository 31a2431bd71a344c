/*
 * On a click, builds the owner's mixer panel and then makes it the header; the build runs first so
 * the field is set.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetGenreAction implements ActionListener {

    final PreferencesPanel owner;

    ResetGenreAction(PreferencesPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        owner.buildMixerPanel();
        owner.setHeader(owner.mixerPanel);
    }
    
}
