/*
 * Button listener that passes its fixed effect id to the EffectsController singleton's cuePoints
 * on each click, whatever the event holds.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BeatGridActionListener implements ActionListener
{
	final EffectButtonsPanel buttons;
	final int effectId;
	final PlayerEffectsPanel panel;

	BeatGridActionListener( PlayerEffectsPanel panel, EffectButtonsPanel buttons, int effectId )
	{
		this.panel = panel;
		this.buttons = buttons;
		this.effectId = effectId;
	}

	/**
	 * Every click calls cuePoints for this effect id.
	 */
	public void actionPerformed( ActionEvent e )
	{
		EffectsController.getInstance().cuePoints( effectId );
	}
}
