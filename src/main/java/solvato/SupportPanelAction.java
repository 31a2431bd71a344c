/*
 * Builds the support view on first use and then sets it as the page's header; the build runs first
 * so supportPanel is not null.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SupportPanelAction  implements ActionListener {

    final CacheSettingsPage owner;


    SupportPanelAction(CacheSettingsPage owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        owner.showSupportPanel();
        owner.setHeader(owner.supportPanel);
    }
    
}
