/*
 * Records 1 in the shared one-element result array, then disposes the window holding the button.
 * The dialog's creator reads result[0] after the window closes to learn which choice was made.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class FirstChoiceListener implements ActionListener {

    final StartupController owner;
    final int[] result;
    final ActionButton window;

    FirstChoiceListener(StartupController owner, int[] result, ActionButton window) {
        this.owner = owner;
        this.result = result;
        this.window = window;
    }

    public void actionPerformed(ActionEvent e) {
        result[0] = 1;
        SwingUtilities.getWindowAncestor(window).dispose();
    }
}
