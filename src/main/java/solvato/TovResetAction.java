/*
 * Timer callback that resets the talk-over fades, ending the short duck that TovButton.onBeat
 * starts.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TovResetAction implements ActionListener {

    final TovButton button;

    TovResetAction(TovButton tb) {
        button = tb;
    }

    public void actionPerformed(ActionEvent e) {
        button.initialize().resetFades();
    }
}
