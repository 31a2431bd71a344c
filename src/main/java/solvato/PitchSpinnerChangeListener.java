/*
 * Change listener on the range spinner that calls selectPresetButton on every change, whatever
 * caused it, so the preset button selection follows the spinner.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A new value in the range spinner selects the preset button of that range, if there is one.
 */
class PitchSpinnerChangeListener implements ChangeListener {

    final PitchRangeDialog owner;

    PitchSpinnerChangeListener(PitchRangeDialog owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent e) {
        owner.selectPresetButton();
    }
}
