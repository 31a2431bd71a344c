/*
 * Lets the user pick a file through the shared FileChooser and writes that file's absolute path
 * into the owner's location field.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChooseFolderAction implements ActionListener {

    final PreferencesPanel owner;

    ChooseFolderAction(PreferencesPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        owner.iTunesLocationField.setText(FileChooser.getInstance().chooseFile().getAbsolutePath());
    }
    
}
