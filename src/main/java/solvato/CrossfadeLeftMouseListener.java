/*
 * Gives CrossfadeLeftButton a right-click path. A right press sets rightHeld and selects the
 * button, and a right release deselects it while keeping rightHeld true. Only a left release
 * clears rightHeld, so itemStateChanged takes its alternate branch until then.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class CrossfadeLeftMouseListener extends MouseAdapter {
	final CrossfadeLeftButton owner;

	CrossfadeLeftMouseListener(CrossfadeLeftButton it) {
		owner = it;
	}

	public void mousePressed(MouseEvent mouseevent) {
		if (SwingUtilities.isRightMouseButton(mouseevent)) {
			owner.rightHeld = true;
			owner.setSelected(true);
		}
	}

	public void mouseReleased(MouseEvent mouseevent) {
		if (SwingUtilities.isLeftMouseButton(mouseevent)) {
			owner.rightHeld = false;
		} else if (SwingUtilities.isRightMouseButton(mouseevent)) {
			owner.rightHeld = true;
			owner.setSelected(false);
		}
	}

}
