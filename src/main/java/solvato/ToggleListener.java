/*
 * Calls the recording panel's showDialog with the config button's selected state each time that
 * button's item state changes.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ToggleListener implements ItemListener
{
	final MixRecordingPanel parent;

	ToggleListener(MixRecordingPanel parent)
	{
		this.parent = parent;
	}

    @Override
	public void itemStateChanged(ItemEvent e)
	{
		parent.showDialog(parent.configButton.isSelected());
	}
}
