/*
 * Records -1 in the shared one-element result array, then disposes the window that contains the
 * button. The code that built the dialog can then read the cancel choice from result[0].
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class CancelChoiceListener implements ActionListener {

    final StartupController owner;
    final int[] result;
    final ActionButton window;

    CancelChoiceListener(StartupController owner, int[] result, ActionButton window) {
        this.owner = owner;
        this.result = result;
        this.window = window;
    }

    public void actionPerformed(ActionEvent e) {
        result[0] = -1;
        SwingUtilities.getWindowAncestor(window).dispose();
    }
}
