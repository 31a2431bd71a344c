/*
 * Swing action whose only effect is to take and release the table's playlist observer lock. It
 * therefore waits until any current holder of that lock lets go.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NoOpSyncAction extends AbstractAction {

	final WaitListTable table;

	NoOpSyncAction(WaitListTable table, String name) {
		super(name);
		this.table = table;
	}

	public void actionPerformed(ActionEvent e) {
		synchronized(table.playListObserver) {
			// nothing.
		}	
	}
	
}
