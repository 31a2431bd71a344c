/*
 * Forwards clicks on the test window's button to the owner's updater, asking it to check for
 * updates immediately.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckUpdatesListener implements ActionListener {
    final SparkleTestWindow owner;

    CheckUpdatesListener(SparkleTestWindow owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.updater.checkForUpdates();
    }
}
