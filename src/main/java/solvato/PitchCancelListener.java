/*
 * Disposes the pitch range dialog when its cancel button fires and leaves the stored preferences
 * untouched.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PitchCancelListener implements ActionListener {
    final PitchRangeDialog owner;

    PitchCancelListener(PitchRangeDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.closeDialog();
    }
}
