/*
 * Writes 2 into the shared result array and closes the button's enclosing window. Whoever holds
 * the same array reads the second choice from result[0] afterwards.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class SecondChoiceListener2 implements ActionListener {

    final StartupController owner;
    final int[] result;
    final ActionButton window;

    SecondChoiceListener2(StartupController owner, int[] result, ActionButton window) {
        this.owner = owner;
        this.result = result;
        this.window = window;
    }

    public void actionPerformed(ActionEvent ae) {
        result[0] = 2;
        SwingUtilities.getWindowAncestor(window).dispose();
    }
}
