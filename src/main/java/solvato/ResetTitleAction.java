/*
 * On a click, builds the owner's tables panel and then sets it as the header; the build runs first
 * so the field is set.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetTitleAction implements ActionListener {

    final PreferencesPanel owner;

    ResetTitleAction(PreferencesPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        owner.buildTablesPanel();
        owner.setHeader(owner.tablesPanel);
    }
    
}
