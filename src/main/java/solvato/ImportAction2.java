/*
 * Button listener that triggers the dialog's importFiles, which saves the remember-choice setting,
 * closes the dialog and starts the folder import.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImportAction2 implements ActionListener {

    final ImportMusicDialog dialog;

    ImportAction2(ImportMusicDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.importFiles();
    }
}
