package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that takes the table's playlist observer lock and calls setEditable2(false) unless
 * a drag is in progress.
 */
class ReloadAction extends AbstractAction {

	final WaitListTable table;
	
	ReloadAction(WaitListTable table, String name) {
		super(name);
		this.table = table;
	}
	
	public void actionPerformed(ActionEvent e) {
		synchronized(table.playListObserver) {
			if (!table.playListObserver.dragging) {
				table.setEditable2(false);
			}
		}	
	}

}
