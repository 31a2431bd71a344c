/*
 * Saves the dialog's spinner values to the preferences and disposes the dialog when the OK button
 * fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PitchOkListener implements ActionListener {
    final PitchRangeDialog owner;

    PitchOkListener(PitchRangeDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.applySettings();
    }
}
