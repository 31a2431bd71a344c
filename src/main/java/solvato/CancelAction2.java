/*
 * Button listener that calls rememberChoiceAndClose on the dialog, saving the remember-choice
 * checkbox state before closing it.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelAction2 implements ActionListener {

    final ImportMusicDialog dialog;

    CancelAction2(ImportMusicDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.rememberChoiceAndClose();
    }
}
