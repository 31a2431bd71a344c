/*
 * When run, casts the stored component to PlayListTable and calls selectNextRow; any other
 * component type throws ClassCastException.
 */
package solvato;

import java.awt.Component;

/**
 * Selects the next row of the focused playlist table.
 */
class SelectNextPlaylistRowTask implements Runnable {
	final MidiControllerBase owner;
	final Component co;

	SelectNextPlaylistRowTask(final MidiControllerBase owner, final Component co) {
		this.owner = owner;
		this.co = co;
	}

	public void run() {
		((PlayListTable) co).selectNextRow();
	}
}
