/*
 * Gives CutoffOnOffButton a momentary right-click mode: a right press selects the button and a
 * right release deselects it. Left clicks are left to the button's normal toggling.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class CutoffOnOffMouseListener extends MouseAdapter {
	final CutoffOnOffButton owner;

	CutoffOnOffMouseListener(CutoffOnOffButton it) {
		owner = it;
	}

	public void mouseReleased(MouseEvent mouseevent) {
		if (SwingUtilities.isRightMouseButton(mouseevent)) {
			owner.setSelected(false);
		}
	}

	public void mousePressed(MouseEvent mouseevent) {
		if (SwingUtilities.isRightMouseButton(mouseevent)) {
			owner.setSelected(true);
		}
	}

}
