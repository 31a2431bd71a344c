/*
 * Forwards each action from the mini-mode next button to the owning window's onNextClicked method.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NextButtonListener implements ActionListener {
	
	NextButtonListener(MiniModeWindow owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.onNextClicked();
	}

	final MiniModeWindow owner;
}
