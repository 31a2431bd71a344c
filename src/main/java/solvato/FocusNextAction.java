/*
 * Swing action that moves keyboard focus from the wait-list table to the next component in focus
 * traversal order.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FocusNextAction extends AbstractAction {
	final WaitListTable table;
	
	FocusNextAction(WaitListTable table, String name) {
		super(name);
		this.table = table;
	}

	public void actionPerformed(ActionEvent e) {

		table.transferFocus();
	}


}
