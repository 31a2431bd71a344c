/*
 * Makes a right-button press act momentarily: the toggle is selected while the button is held and
 * cleared on release.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class ResonanceToggleMouseListener extends MouseAdapter {
	final ResonanceToggle toggle;

	ResonanceToggleMouseListener(ResonanceToggle parent) {
		toggle=parent;
	}

	public void mouseReleased(MouseEvent e) {
		if(SwingUtilities.isRightMouseButton(e)) {
			toggle.setSelected(false);
		}
	}

	public void mousePressed(MouseEvent e) {
		if(SwingUtilities.isRightMouseButton(e)) {
			toggle.setSelected(true);
		}
	}
}
