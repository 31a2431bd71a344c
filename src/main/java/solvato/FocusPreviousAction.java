/*
 * Swing action that moves keyboard focus from the wait-list table back to the previous component
 * in focus traversal order.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FocusPreviousAction extends AbstractAction {
	final WaitListTable table;
	
	FocusPreviousAction(WaitListTable table, String name) {
		super(name);
		this.table = table;
	}

	public void actionPerformed(ActionEvent e) {
		table.transferFocusBackward();
	}

}
