/*
 * Click handler that calls the page's resetPreferences2, which resets the system preferences and
 * then has the owner rebuild its pages.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetPreferencesAction  implements ActionListener {

    final CacheSettingsPage owner;

    ResetPreferencesAction(CacheSettingsPage owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        owner.resetPreferences2();
    }
    
}
