/*
 * Keeps a menu row's settings link readable against the row's background. When the background
 * becomes the selection color, the link turns bright gray; any other background gives plain gray.
 */
package solvato;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class BackgroundChangeListener implements PropertyChangeListener
{
	final MenuEntryPanel panel;

	BackgroundChangeListener(MenuEntryPanel panel)
	{
		this.panel = panel;
	}

	public void propertyChange(PropertyChangeEvent e)
	{
		Color newValue = (Color) e.getNewValue();
		// Both the clicked and unclicked colors are set, so the link looks the same before and
		// after it has been followed.
		if (newValue.equals(panel.selectedBackground))
		{
			panel.settingsLink.setUnclickedColor(panel.brightGray);
			panel.settingsLink.setClickedColor(panel.brightGray);
		} else
		{
			panel.settingsLink.setUnclickedColor(panel.grayColor);
			panel.settingsLink.setClickedColor(panel.grayColor);
		}
	}
}
