/*
 * Moves the owner's position slider back on each action: by 5 for the command
 * "multifire_right_button", by 1 for any other command.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MultifireDecrementListener implements ActionListener {
	final PreviewPlayerPanel owner;

	MultifireDecrementListener(PreviewPlayerPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("multifire_right_button"))
			owner.positionSlider.nudgePosition(-5);
		else
			owner.positionSlider.nudgePosition(-1);
	}

}
