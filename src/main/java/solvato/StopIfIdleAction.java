package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that turns off editing on the playlist panel unless a transfer is active. The check and
 * the change both happen under the transfer handler's lock.
 */
class StopIfIdleAction extends AbstractAction {
	final PlayListTable2 panel;

	StopIfIdleAction(PlayListTable2 panel, String name) {
		super(name);
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		synchronized (panel.transferHandler) {
			if (!panel.transferHandler.active) {
				panel.setEditable2(false);
			}
		}
	}
}
