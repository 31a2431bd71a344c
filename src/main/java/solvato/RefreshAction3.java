package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that ignores its event and calls the table's clearSelection2 method.
 */
class RefreshAction3 extends AbstractAction {

	final WaitListTable table;
	
	RefreshAction3(WaitListTable table, String name) {
		super(name);
		this.table = table;
	}

	public void actionPerformed(ActionEvent e) {
		table.clearSelection2();
	}

}
