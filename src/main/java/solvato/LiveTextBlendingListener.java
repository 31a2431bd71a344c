/*
 * Copies the blending check box's selected state into the dialog's preferences each time the box
 * fires, so the stored setting follows every toggle.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class LiveTextBlendingListener implements ActionListener
{
	final JCheckBox checkBox;
	final VideoMixDialog dialog;
	
	LiveTextBlendingListener(
		final VideoMixDialog dialog,
		final JCheckBox checkBox
	)
	{
		this.dialog = dialog;
		this.checkBox = checkBox;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		dialog.preferences.setBlendingEnabled(checkBox.isSelected());
	}
}
