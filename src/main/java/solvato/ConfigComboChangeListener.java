/*
 * Listens for CONFIG_DIALOG_CHANGED events on a ConfigComboBox, registered by its initialize
 * method, and reads the box's current selection.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ConfigComboChangeListener implements PropertyChangeListener {
	final ConfigComboBox combo;

	ConfigComboChangeListener(final ConfigComboBox comboBox) {
		this.combo = comboBox;
	}

	@Override
	public void propertyChange(final PropertyChangeEvent event) {
		final WidgetPanel selectedItem = (WidgetPanel)this.combo.getSelectedItem();
	}
}
