/*
 * Action listener that sets the player's pitch offset to its current pitch plus 100.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IncrementListener implements ActionListener {

	final SoundPlayer owner;

	IncrementListener(SoundPlayer owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent arg0) {
		owner.setPitchOffset(owner.getPitch()+100);
	}
}
