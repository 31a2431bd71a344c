/*
 * On each timer tick, queues a PlayerRefreshTask on the Swing event thread, which clears the left
 * deck's playlist highlight for the controller passed in at construction.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class PlayerRefreshTimerListener implements ActionListener {
	final HerculesDeckController deck;
	PlayerRefreshTimerListener(HerculesDeckController deckController) {
		deck = deckController;
	}
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new PlayerRefreshTask(this));
	}
}
