/*
 * Sets the slot panel's speed slider back to 0, the midpoint of the -100 to 100 range the panel
 * gives it.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetSpeedListener implements ActionListener {
    final SampleSlotPanel owner;

    ResetSpeedListener(SampleSlotPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.speedSlider.setValue(0);
    }
}
