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
	 * Loads the selected track. The name passed in is just the action's label.
	 */
	public void actionPerformed(ActionEvent e) {
		table.loadSelectedItem(true);
	}
}
