/*
 * Relays show, hide and cancel events from a popup to the controller's combo box, re-firing each
 * through the combo's own fire methods so that listeners registered on the combo hear them.
 */
package solvato;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class ComboPopupListener implements PopupMenuListener {
	final ComboBoxController combo;

	ComboPopupListener(ComboBoxController combo) {
		this.combo = combo;
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		combo.comboBox.firePopupMenuWillBecomeVisible();
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		combo.comboBox.firePopupMenuWillBecomeInvisible();
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {
		combo.comboBox.firePopupMenuCanceled();
	}
}
