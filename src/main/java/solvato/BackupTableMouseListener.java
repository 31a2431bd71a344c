/*
 * Closes the import dialog through onHide whenever the backup table is clicked twice or more,
 * which also imports the selected backup.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BackupTableMouseListener extends MouseAdapter {
    final ImportBackupDialog     owner;

    BackupTableMouseListener(ImportBackupDialog theOwner) {
        owner = theOwner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {

        if (e.getClickCount() > 1) {
            owner.onHide();
        }
    }

}
