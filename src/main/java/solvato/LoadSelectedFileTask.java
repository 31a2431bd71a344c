/*
 * Holds a controller and a deck number. When run, it looks the player up at that moment and calls
 * loadSelected on it.
 */
package solvato;

/**
 * Loads the track selected in the deck's playlist into the deck.
 */
class LoadSelectedFileTask implements Runnable {
	final MidiControllerBase owner;
	final int player;

	LoadSelectedFileTask(final MidiControllerBase owner, final int player) {
		this.owner = owner;
		this.player = player;
	}

	public void run() {
		owner.getPlayer(player).loadSelected();
	}
}
