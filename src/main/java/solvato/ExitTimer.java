/*
 * Starts a Swing timer on construction that, through ExitAction, ends the application after
 * 7,200,000 ms.
 */
package solvato;

import javax.swing.Timer;

public class ExitTimer {

    /**
     * Creates a new ExitTimer object that exits the application after two
     * hours.
     */
    public ExitTimer() {
        new Timer(7200000, new ExitAction(this)).start();
    }
}
