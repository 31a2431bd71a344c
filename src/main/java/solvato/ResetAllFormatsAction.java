/*
 * Hands each click to the owning PreferencesPanel's location chooser method and reads nothing from
 * the event.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetAllFormatsAction implements ActionListener {


    final PreferencesPanel owner;

    ResetAllFormatsAction(PreferencesPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        owner.chooseITunesLocation();
    }
    
}
