/*
 * Ties one effect id to a button: every action event starts that effect's spin through the
 * EffectsController singleton, with the same arguments ForwardSpinMouseAdapter uses on a
 * right-button press.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardSpinActionListener implements ActionListener
{
	final EffectButtonsPanel buttons;
	final int effectId;
	final PlayerEffectsPanel panel;

	ForwardSpinActionListener( PlayerEffectsPanel panel, EffectButtonsPanel buttons, int effectId )
	{
		this.panel = panel;
		this.buttons = buttons;
		this.effectId = effectId;
	}

	/**
	 * A plain click starts the spin with true; nothing here stops it.
	 */
	public void actionPerformed( ActionEvent e )
	{
		EffectsController.getInstance().startSpin( effectId, true );
	}
}
