/*
 * On each button action the listener lets the callback fill one reused menu, then shows the menu
 * below the button.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPopupMenu;

/**
 * Opens the popup menu of a ButtonBar menu button, letting the callback fill it first.
 */
class PopupMenuButtonListener implements ActionListener {
	final JButton button;
	final PopupMenuCallback callback;
	/**
	 * The menu is created once and reused, so the callback sees the items of earlier calls unless
	 * it removes them itself.
	 */
	private final JPopupMenu menu = new JPopupMenu();

	PopupMenuButtonListener(JButton button, PopupMenuCallback callback) {
		this.button = button;
		this.callback = callback;
	}

	public void actionPerformed(ActionEvent e) {
		if (callback != null) {
			callback.populate(menu);
		}
		menu.show(button, 0, button.getHeight());
	}
}
