/*
 * Builds the misc view on first use and then makes it the page's header; later clicks reuse the
 * same panel.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MiscPanelAction implements ActionListener {

    final CacheSettingsPage owner;


    MiscPanelAction(CacheSettingsPage owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        owner.showMiscPanel();
        owner.setHeader(owner.miscPanel);
    }
    
}
