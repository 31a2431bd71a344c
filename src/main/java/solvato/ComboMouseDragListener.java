/*
 * Forwards mouse drags to the shared menu selection manager, so an open popup menu can track a
 * drag that began on the component this listener is attached to.
 */
package solvato;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.MenuSelectionManager;

class ComboMouseDragListener extends MouseMotionAdapter {
	final ComboBoxController combo;

	ComboMouseDragListener(ComboBoxController combo) {
		this.combo = combo;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		MenuSelectionManager.defaultManager().processMouseEvent(e);
	}
}
