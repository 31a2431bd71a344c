/*
 * Swing timer listener that ends the whole JVM with exit status zero the first time the timer
 * fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitAction implements ActionListener {
    final ExitTimer owner;

    ExitAction(ExitTimer sInst) {
        owner = sInst;
    }

    public void actionPerformed(ActionEvent ae) {
        System.exit(0);
    }
}
