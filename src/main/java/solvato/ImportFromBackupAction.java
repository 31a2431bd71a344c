/*
 * Button listener that hides the import dialog and then calls showBpmStudio on the
 * FilearchivePanel singleton.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImportFromBackupAction implements ActionListener {

    final ImportMusicDialog dialog;

    ImportFromBackupAction(ImportMusicDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent ev) {
        dialog.setVisible(false);
        FilearchivePanel.getInstance().showBpmStudio();
    }
}
