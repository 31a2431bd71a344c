/*
 * Button listener that asks the owning page to clear its cache; the page then rescans and updates
 * its size label.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearCacheAction  implements ActionListener {

    final CacheSettingsPage owner;

    ClearCacheAction(CacheSettingsPage owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        owner.clearCache();
    }
    
}
