/*
 * Forwards each click to the owner's chooseFileArchiveDirectory and reads nothing from the event.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenPresetAction implements ActionListener {

    final PreferencesPanel owner;


    OpenPresetAction(PreferencesPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        owner.chooseFileArchiveDirectory();
    }
    
}
