/*
 * Sends every item change of the Play toggle, selection and deselection alike, to onPlayToggled.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PlayToggleListener implements ItemListener {
    final MidiRecorderPanel owner;

    PlayToggleListener ( final MidiRecorderPanel owner ) {
        this.owner = owner;
    }

    public void itemStateChanged( ItemEvent event ) {
        owner.onPlayToggled();
    }
}
