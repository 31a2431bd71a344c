/*
 * Swing action that broadcasts player event 24 carrying the first selected track, the table and
 * that track's row.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SendToPlayerAction extends AbstractAction {

	final WaitListTable table;
	
	SendToPlayerAction(WaitListTable table, String name) {
		super(name);
		this.table = table;
	}

	public void actionPerformed(ActionEvent e) {

		// Only the first selected track is sent; the action needs at least one selected row.
		Track track = table.getSelectedArray()[0];
		PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(24, new PlayerPayload(track, table, table.getRowOf(track))));
	}


}
