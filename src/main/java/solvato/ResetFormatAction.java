/*
 * On a click, builds the owner's general panel and then sets it as the header; the build runs
 * first so the field is set.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetFormatAction implements ActionListener {

    final PreferencesPanel owner;

    ResetFormatAction(PreferencesPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        owner.buildGeneralPanel();
        owner.setHeader(owner.generalPanel);
    }
    
}
