/*
 * Runnable that selects a playlist table's first row when no row is selected; co must be a
 * PlayListTable, or the cast throws ClassCastException.
 */
package solvato;

import java.awt.Component;

class SelectFirstRowTask implements Runnable {

	final Component co;
	final MidiConsoleBinding mixer;

	SelectFirstRowTask(final MidiConsoleBinding mixer, final Component co) {
		this.mixer = mixer;
		this.co = co;
	}

	public void run() {
		final Component co = this.co;
		if (0 > ((PlayListTable) co).getSelectedRow()) {
			((PlayListTable) co).selectFirstRow();
		}
	}
}
