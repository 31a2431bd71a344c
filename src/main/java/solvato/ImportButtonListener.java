/*
 * Hands the import button's action to the dialog's onHide, which disposes the dialog and imports
 * the selected backup.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImportButtonListener implements ActionListener {

    final ImportBackupDialog     owner;

    ImportButtonListener(ImportBackupDialog theOwner) {
        owner = theOwner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onHide();
    }
}
