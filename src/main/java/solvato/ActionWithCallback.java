/*
 * Swing action that, when fired, clears the selection of the owning PlayListTable2 through its
 * clearSelection2 method.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ActionWithCallback extends AbstractAction {
	final PlayListTable2 owner;
	ActionWithCallback(PlayListTable2 playListTable2, String name) {
		super(name);
		this.owner = playListTable2;
	}
	public void actionPerformed(ActionEvent e) {
		owner.clearSelection2();
	}
}
