/*
 * Action listener of a preset button: every click hands PITCH_RANGE_8 to the dialog's
 * setSpinnerValue, and the event is not read.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The 8% preset button: puts 8 into the range spinner.
 */
class PitchRange8ButtonListener implements ActionListener {

    final PitchRangeDialog owner;

    PitchRange8ButtonListener(PitchRangeDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.setSpinnerValue(PitchRangeDialog.PITCH_RANGE_8);
    }
}
