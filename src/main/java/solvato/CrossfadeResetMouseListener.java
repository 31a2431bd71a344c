/*
 * Gives CrossfadeResetButton a right-click path. A right press sets rightHeld and selects the
 * button, and a right release deselects it while rightHeld stays true. The flag is cleared only by
 * a left release, so itemStateChanged uses the stop-and-commit branch until then.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class CrossfadeResetMouseListener extends MouseAdapter {
	final CrossfadeResetButton owner;

	CrossfadeResetMouseListener(CrossfadeResetButton it) {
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
			// Kept true so the deselection it causes takes the rightHeld branch, which ignores
			// deselections.
			owner.rightHeld = true;
			owner.setSelected(false);
		}
	}

}
