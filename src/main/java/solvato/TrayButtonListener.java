/*
 * Closes the mini-mode window through its dispose, which stops its timer, and then asks the main
 * window to show its tips.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TrayButtonListener implements ActionListener {
	TrayButtonListener(MiniModeWindow owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.dispose();
		MainWindow.getInstance().showTips();
	}

	final MiniModeWindow owner;
}
