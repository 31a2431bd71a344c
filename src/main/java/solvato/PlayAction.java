package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PlayAction extends AbstractAction {
	final PlayListTable2 panel;

	PlayAction(PlayListTable2 panel, String name) {
		super(name);
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		// Loads the selected track and plays it.
		panel.loadSelectedItem(true);

	}
}
