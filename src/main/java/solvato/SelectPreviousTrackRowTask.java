/*
 * When run, casts the stored component to TrackTable and calls selectPreviousRow; any other
 * component type throws ClassCastException.
 */
package solvato;

import java.awt.Component;

/**
 * Selects the previous row of the focused track table.
 */
class SelectPreviousTrackRowTask implements Runnable {
	final MidiControllerBase owner;
	final Component co;

	SelectPreviousTrackRowTask(final MidiControllerBase owner, final Component co) {
		this.owner = owner;
		this.co = co;
	}

	public void run() {
		((TrackTable) co).selectPreviousRow();
	}
}
