/*
 * Brings back the main window from the mini-mode window whenever the button it is attached to
 * fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FullButtonListener implements ActionListener {
	FullButtonListener(MiniModeWindow owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.restoreMainWindow();
	}

	final MiniModeWindow owner;
}
