/*
 * Sends both select and deselect changes of the Record toggle to onRecordToggled, which starts or
 * stops recording.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class RecordToggleListener implements ItemListener {
    final MidiRecorderPanel owner;

    RecordToggleListener ( final MidiRecorderPanel owner ) {
        this.owner = owner;
    }

    public void itemStateChanged( ItemEvent event ) {
        owner.onRecordToggled();
    }
}
