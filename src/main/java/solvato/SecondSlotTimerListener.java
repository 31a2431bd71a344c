/*
 * The timer's action only queues this object, and run then clears the highlight later on the Swing
 * event thread, so the view is changed there whatever thread calls actionPerformed.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * Clears the highlight of the right deck's playlist view, queued on the Swing event queue.
 */
class SecondSlotTimerListener implements ActionListener, Runnable {
	final HerculesDeckController deck;

	SecondSlotTimerListener(final HerculesDeckController deckController) {
		deck = deckController;
	}

	public void actionPerformed(final ActionEvent e) {
		SwingUtilities.invokeLater(this);
	}

	public void run() {
		deck.getRightDeck().getPlaylist().getView().setHighlighted(false);
	}
}
