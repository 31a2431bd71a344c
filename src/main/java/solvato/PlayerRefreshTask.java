/*
 * Clears the highlight of the left deck's playlist view for the controller held by the timer
 * listener.
 */
package solvato;

class PlayerRefreshTask implements Runnable {
	final PlayerRefreshTimerListener timerListener;
	PlayerRefreshTask(PlayerRefreshTimerListener p) {
		timerListener = p;
	}
	public void run() {
		timerListener.deck.getLeftDeck().getPlaylist().getView().setHighlighted(false);
	}
}
