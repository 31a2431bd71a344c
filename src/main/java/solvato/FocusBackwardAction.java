/*
 * Swing action that moves keyboard focus from the owning PlayListTable2 to the previous component
 * in the focus traversal order.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FocusBackwardAction extends AbstractAction {
	final PlayListTable2 owner;
	FocusBackwardAction(PlayListTable2 playListTable2, String name) {
		super(name);
		this.owner = playListTable2;
	}
	public void actionPerformed(ActionEvent e) {
		owner.transferFocusBackward();
	}
}
