package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class LockAction extends AbstractAction {

	final PlayListTable2 panel;

	LockAction(PlayListTable2 panel, String name) {
		super(name);
		this.panel = panel;
	}

	/**
	 * Blocks until any thread holding the transfer handler's monitor releases it.
	 */
	public void actionPerformed(ActionEvent ev) {
		// only acquires and releases the transfer handler's lock
		synchronized (panel.transferHandler) {
		}
	}
}
