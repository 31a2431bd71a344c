/*
 * When run, casts the stored component to PlayListTable and calls selectPreviousRow; any other
 * component type throws ClassCastException.
 */
package solvato;

import java.awt.Component;

/**
 * Selects the previous row of the focused playlist table.
 */
class SelectPreviousPlaylistRowTask implements Runnable {
	final MidiControllerBase owner;
	final Component co;

	SelectPreviousPlaylistRowTask(final MidiControllerBase owner, final Component co) {
		this.owner = owner;
		this.co = co;
	}

	public void run() {
		((PlayListTable) co).selectPreviousRow();
	}
}
