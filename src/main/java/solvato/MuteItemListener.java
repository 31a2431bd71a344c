/*
 * Forwards each mute toggle change to the volume panel, reading the button's current selection
 * rather than the event's state.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class MuteItemListener implements ItemListener {

	final MasterVolumePanel owner;

	MuteItemListener(MasterVolumePanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		owner.applyMute(owner.muteButton.isSelected());
	}

}
