/*
 * Holds a deck and a position. Its background step only queues a SeekRunnable on the Swing event
 * thread, so the seek happens there. It returns true at once, without waiting for the seek.
 */
package solvato;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

class SeekWorker extends SwingWorker {
    final SoundPlayer deck;
    final double position;
    final DenonHC4500Controller controller;

    SeekWorker(DenonHC4500Controller controller, SoundPlayer deck, double position) {
        this.controller = controller;
        this.deck = deck;
        this.position = position;
    }

    protected Object doInBackground() {
        SwingUtilities.invokeLater(new SeekRunnable(this));
        return true;
    }
}
