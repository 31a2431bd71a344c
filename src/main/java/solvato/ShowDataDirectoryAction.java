/*
 * Click handler that calls the page's clearAppData, which starts a DataDirectoryTask to reveal the
 * application data directory.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowDataDirectoryAction implements ActionListener {

    final CacheSettingsPage owner;

    ShowDataDirectoryAction(CacheSettingsPage owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        owner.clearAppData();
    }
    
}
