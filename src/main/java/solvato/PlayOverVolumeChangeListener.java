/*
 * Keeps the title of the play-over volume panel in step with its slider by appending the slider's
 * current value to the translated label on every change.
 */
package solvato;

import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PlayOverVolumeChangeListener implements ChangeListener
{
	final JPanel panel;

	final SettingsPopup popup;

	PlayOverVolumeChangeListener(SettingsPopup popup, JPanel p)
	{
		this.popup = popup;
		this.panel = p;
	}

	public void stateChanged(ChangeEvent e)
	{
		Border b = this.panel.getBorder();
		// Only a border of this type is retitled; any other border is left alone. For example, a
		// slider at 75 gives the label followed by ": 75%".
		if (b instanceof AntialiasedTitledBorder)
		{
			((AntialiasedTitledBorder) b).setTitle(this.popup.translator.translate("middleconsole/sampleplayer/dialog[@id='slot_configuration']/slider[@id='playover_volume']/label")
					+ ": " + this.popup.playOverSlider.getValueString());
			this.panel.repaint();
		}

	}
}
