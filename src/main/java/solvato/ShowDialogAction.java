/*
 * Click handler that calls applyPages(true) on the owning PreferencesPanel2 and reads nothing from
 * the event.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowDialogAction implements ActionListener {

    final PreferencesPanel2 owner;

    ShowDialogAction(PreferencesPanel2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        owner.applyPages(true);
    }
    
}
