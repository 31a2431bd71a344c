/*
 * When run, casts the stored component to TrackTable and calls selectNextRow; any other component
 * type throws ClassCastException.
 */
package solvato;

import java.awt.Component;

/**
 * Selects the next row of the focused track table.
 */
class SelectNextTrackRowTask implements Runnable {
	final MidiControllerBase owner;
	final Component co;

	SelectNextTrackRowTask(final MidiControllerBase owner, final Component co) {
		this.owner = owner;
		this.co = co;
	}

	public void run() {
		((TrackTable) co).selectNextRow();
	}
}
