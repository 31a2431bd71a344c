/*
 * Copies a menu row's new foreground color onto its name label, so the text follows hover color
 * changes.
 */
package solvato;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ForegroundChangeListener implements PropertyChangeListener
{
	final MenuEntryPanel panel;

	ForegroundChangeListener(MenuEntryPanel panel)
	{
		this.panel = panel;
	}

	public void propertyChange(PropertyChangeEvent e)
	{
		Color newValue = (Color) e.getNewValue();

		if (newValue.equals(panel.selectedBackground))
		{
			panel.nameLabel.setForeground(newValue);
		} else
		{
			panel.nameLabel.setForeground(newValue);
		}
	}
}
