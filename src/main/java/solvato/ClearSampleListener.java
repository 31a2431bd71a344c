/*
 * Forwards an action event to the owning slot panel's clearSample, which empties the pending file
 * path and both text fields.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearSampleListener implements ActionListener {
    final SampleSlotPanel owner;

    ClearSampleListener(SampleSlotPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.clearSample();
    }
}
