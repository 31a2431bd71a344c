/*
 * Key action that hands tracks from the track table to the player state broadcaster as play
 * requests, at most count of them per press.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Key action of the track table that plays the selected track in the preview player (or stops it
 * when that track is playing). The count is the number of selected tracks it acts on.
 */
class BaseItemAction extends AbstractAction {

	final TrackTable table;
	final int count;

	BaseItemAction(TrackTable table, String name, int count) {
		super(name);
		this.table = table;
		this.count = count;
	}

	public void actionPerformed(ActionEvent e) {
		// Nothing is published while the table has no selected row.
		if (table.getSelectedRow() < 0) {
			return;
		}
		Track3[] rows = table.getRows();
		// As a play request (type 24) from the table, which shows the player window at it
		for (int i = 0; i < rows.length && i < count; i++) {
			// Each event carries the track, the table, and the track's index in the table as found
			// by indexOfRow.
			PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(24, new PlayerPayload(rows[i], table, table.indexOfRow(rows[i]))));
		}
	}
}
