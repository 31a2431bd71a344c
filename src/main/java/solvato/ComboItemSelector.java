/*
 * Action handler that makes one fixed item the selected item of the controller's combo box
 * whenever it fires, whatever the event.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComboItemSelector implements ActionListener {
	final Object item;
	final ComboBoxController combo;

	ComboItemSelector(ComboBoxController combo, final Object item) {
		this.combo = combo;
		this.item = item;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		combo.comboBox.setSelectedItem(item);
	}
}
