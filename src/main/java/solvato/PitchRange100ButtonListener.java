/*
 * Action listener of a preset button: every click passes PITCH_RANGE_100 to the dialog's
 * setSpinnerValue, and the event itself is not read.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The 100% preset button: puts 100 into the range spinner.
 */
class PitchRange100ButtonListener implements ActionListener {

    final PitchRangeDialog owner;

    PitchRange100ButtonListener(PitchRangeDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.setSpinnerValue(PitchRangeDialog.PITCH_RANGE_100);
    }
}
