/*
 * Forwards the Import button's action to the panel's importPattern, which opens a file chooser and
 * loads the file.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImportActionListener implements ActionListener {
    final MidiRecorderPanel owner;

    ImportActionListener ( final MidiRecorderPanel owner ) {
        this.owner = owner;
    }

    public void actionPerformed( ActionEvent event ) {
        owner.importPattern();
    }
}
