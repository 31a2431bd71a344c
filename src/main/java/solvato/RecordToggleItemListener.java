/*
 * Forwards every item change of the toggle, whether select or deselect, to the panel's
 * onRecordToggled, which decides what to do.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Starts or stops the mix recording when its record toggle changes. */
class RecordToggleItemListener implements ItemListener
{
	final MixRecordingPanel parent;

	RecordToggleItemListener(MixRecordingPanel parent)
	{
		this.parent = parent;
	}

	public void itemStateChanged(ItemEvent e)
	{
		parent.onRecordToggled();
	}
}
