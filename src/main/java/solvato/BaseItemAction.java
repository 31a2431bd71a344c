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
		if (table.getSelectedRow() < 0) {
			return;
		}
		Track3[] rows = table.getRows();
		for (int i = 0; i < rows.length && i < count; i++) {
			PreviewPlayerPanel.getInstance().handleTrackRequest(rows[i]);
		}
	}
}
