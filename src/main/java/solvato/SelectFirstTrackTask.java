/*
 * Runnable that selects a track table's first row when no row is selected; co must be a
 * TrackTable, or the cast throws ClassCastException.
 */
package solvato;

import java.awt.Component;

class SelectFirstTrackTask implements Runnable {

	final Component co;
	final MidiConsoleBinding mixer;

	SelectFirstTrackTask(final MidiConsoleBinding mixer, final Component co) {
		this.mixer = mixer;
		this.co = co;
	}

	public void run() {
		final Component co = this.co;
		if (0 > ((TrackTable) co).getSelectedRow()) {
			((TrackTable) co).selectFirstRow();
		}
	}
}
