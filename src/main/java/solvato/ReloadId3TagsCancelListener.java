/*
 * Routes the Cancel button's action to the reload dialog, which sets its cancelled flag and
 * disposes.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadId3TagsCancelListener implements ActionListener {
    final ReloadId3TagsProgressDialog owner;
    ReloadId3TagsCancelListener(ReloadId3TagsProgressDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.cancel();
    }
}
