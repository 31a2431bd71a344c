/*
 * Hands the close button's action to the dialog's onShow, which only disposes the dialog and
 * imports nothing.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseButtonListener2 implements ActionListener {

    final ImportBackupDialog     owner;

    CloseButtonListener2(ImportBackupDialog theOwner) {
        owner = theOwner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onShow();
    }
}
