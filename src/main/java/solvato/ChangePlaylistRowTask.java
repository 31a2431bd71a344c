/*
 * Runnable that steps the playlist table's selection once, to the next or previous row depending
 * on the forward flag.
 */
package solvato;

import java.awt.Component;

/**
 * Moves the selection of the focused playlist table one row forward or back.
 */
class ChangePlaylistRowTask implements Runnable {
	final MidiControllerBase owner;
	final boolean forward;
	final Component co;

	ChangePlaylistRowTask(final MidiControllerBase owner, final boolean forward, final Component co) {
		this.owner = owner;
		this.forward = forward;
		this.co = co;
	}

	public void run() {
		// co must be a PlayListTable; any other component makes the cast throw a
		// ClassCastException.
		if (forward) {
			((PlayListTable) co).selectNextRow();
		} else {
			((PlayListTable) co).selectPreviousRow();
		}
	}
}
