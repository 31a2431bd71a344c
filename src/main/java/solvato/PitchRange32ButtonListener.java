/*
 * Action listener of a preset button: every click hands PITCH_RANGE_32 to the dialog's
 * setSpinnerValue, and the event is not read.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The 32% preset button: puts 32 into the range spinner.
 */
class PitchRange32ButtonListener implements ActionListener {

    final PitchRangeDialog owner;

    PitchRange32ButtonListener(PitchRangeDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.setSpinnerValue(PitchRangeDialog.PITCH_RANGE_32);
    }
}
