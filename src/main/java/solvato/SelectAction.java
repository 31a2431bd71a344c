package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SelectAction extends AbstractAction {

	final WaitListTable table;
	
	SelectAction(WaitListTable table, String name) {
		super(name);
		this.table = table;
	}
	
	/**
	 * Only enables sorting. The name passed in is just the action's label.
	 */
	public void actionPerformed(ActionEvent e) {
		table.setSortable2(true);
	}
}
