/*
 * Button listener that hides the import dialog and opens a new ImportDialog with a null argument;
 * the new instance is not kept.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenMainWindowAction implements ActionListener {

    final ImportMusicDialog dialog;

    OpenMainWindowAction(ImportMusicDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent ev) {
        dialog.setVisible(false);
        new ImportDialog(null);
    }
}
