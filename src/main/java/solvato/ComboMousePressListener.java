/*
 * Opens or closes the controller's popup on mouse press, ignoring presses while the combo is
 * disabled, and hands releases to the menu selection manager so that releasing over an open menu
 * item reaches that item.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.MenuSelectionManager;

class ComboMousePressListener extends MouseAdapter {
	final ComboBoxController combo;

	ComboMousePressListener(ComboBoxController combo) {
		this.combo = combo;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (combo.comboBox.isEnabled()) {
			combo.togglePopup();
		}
	}
	
	@Override
	public void mouseReleased(MouseEvent e) {
		MenuSelectionManager.defaultManager().processMouseEvent(e);
	}
}
