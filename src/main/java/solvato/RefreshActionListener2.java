/*
 * Action listener that hides the owning panel's player on every action event.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener2 implements ActionListener {
	final PreviewPlayerPanel owner;

	RefreshActionListener2(PreviewPlayerPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.hidePlayer();
	}
}
