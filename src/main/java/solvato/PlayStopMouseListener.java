/*
 * Mouse listener bound to one PlayStopToggleButton, whose selected state it reads each time the
 * mouse is pressed.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PlayStopMouseListener extends MouseAdapter {
	final PlayStopToggleButton button;

	PlayStopMouseListener(PlayStopToggleButton button) {
		this.button = button;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (button.isSelected()) {
		}
	}
}
