/*
 * Button listener that forwards the click to the dialog's chooseImportFolder, where the user picks
 * the folder to import.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseAction5 implements ActionListener {

    final ImportMusicDialog dialog;

    BrowseAction5(ImportMusicDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.chooseImportFolder();
    }
}
