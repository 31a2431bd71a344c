/*
 * Replaces the combo box's own list with a JPopupMenu that this controller owns. Three listeners
 * share the controller: a mouse press and a drag on the combo box, and the popup's show and hide
 * events.
 */
package solvato;

import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Shows a combo box's items in a popup menu of its own: pressing the combo box opens or closes
 * the menu, dragging over it and releasing on an entry selects that entry.
 */
public class ComboBoxController {

	final JComboBox comboBox;
	private final JPopupMenu popup = new JPopupMenu();

	public ComboBoxController(JComboBox comboBox) {
		this.comboBox = comboBox;
		popup.addPopupMenuListener(new ComboPopupListener(this));
		comboBox.addMouseListener(new ComboMousePressListener(this));
		comboBox.addMouseMotionListener(new ComboMouseDragListener(this));
	}

	/**
	 * Opens the menu below the combo box with one entry per item, or closes it when it is open.
	 */
	public void togglePopup() {
		// A second call while the menu is showing only hides it, so one press opens the menu and
		// the next closes it.
		if (popup.isVisible()) {
			popup.setVisible(false);
			return;
		}
		// The entries are rebuilt each time the menu opens, so they always match the combo box's
		// current items. A null item shows as "null".
		popup.removeAll();
		for (int i = 0; i < comboBox.getItemCount(); i++) {
			Object item = comboBox.getItemAt(i);
			JMenuItem menuItem = new JMenuItem(String.valueOf(item));
			menuItem.addActionListener(new ComboItemSelector(this, item));
			popup.add(menuItem);
		}
		// The menu opens at the combo box's bottom-left corner.
		popup.show(comboBox, 0, comboBox.getHeight());
	}
}
