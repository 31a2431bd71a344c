/*
 * Button listener that disposes the dialog directly, without storing the remember-choice
 * preference.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseDialogAction implements ActionListener{

    final ImportMusicDialog dialog;

    CloseDialogAction(ImportMusicDialog dialog){
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e){
        dialog.dispose();
    }
}
