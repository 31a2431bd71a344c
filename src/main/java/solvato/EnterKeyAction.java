/*
 * Hands the work to the table's loadSelectedTrack. The name "enter" passed to super becomes the
 * action's NAME value.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Enter in the file archive's track table loads the selected track into the target player.
 */
class EnterKeyAction extends AbstractAction {
	final TrackTable table;

	EnterKeyAction(TrackTable table) {
		super("enter");
		this.table = table;
	}

	public void actionPerformed(ActionEvent e) {
		table.loadSelectedTrack();
	}
}
