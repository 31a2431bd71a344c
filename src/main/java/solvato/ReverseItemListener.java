/*
 * An item listener that sets the paused flag of one effect, identified by effectId, in the
 * EffectsController singleton from the panel's reverse button.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ReverseItemListener implements ItemListener
{
	final EffectButtonsPanel buttons;
	final int effectId;
	final PlayerEffectsPanel panel;

	ReverseItemListener( PlayerEffectsPanel panel, EffectButtonsPanel buttons, int effectId )
	{
		this.panel = panel;
		this.buttons = buttons;
		this.effectId = effectId;
	}

	/**
	 * The paused state follows reverseButton, not the component that fired the event.
	 */
	public void itemStateChanged( ItemEvent e )
	{
		EffectsController.getInstance().setPaused( effectId, panel.reverseButton.isSelected() );
	}
}
