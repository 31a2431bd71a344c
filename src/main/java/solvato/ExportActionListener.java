/*
 * Forwards the Export button's action to the panel's exportPattern, which asks for a file and
 * saves the recording.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportActionListener implements ActionListener {
    final MidiRecorderPanel owner;

    ExportActionListener ( final MidiRecorderPanel owner ) {
        this.owner = owner;
    }

    public void actionPerformed( ActionEvent event ) {
        owner.exportPattern();
    }
}
