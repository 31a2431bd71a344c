/*
 * Action listener of a preset button: every click hands PITCH_RANGE_64 to the dialog's
 * setSpinnerValue, and the event is not read.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The 64% preset button: puts 64 into the range spinner.
 */
class PitchRange64ButtonListener implements ActionListener {

    final PitchRangeDialog owner;

    PitchRange64ButtonListener(PitchRangeDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.setSpinnerValue(PitchRangeDialog.PITCH_RANGE_64);
    }
}
