/*
 * Connects one effect toggle button to EffectsController: every item event, select or deselect,
 * calls setSpinUp for the stored effect id.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SpeedUpItemListener implements ItemListener
{
	final EffectButtonsPanel buttons;
	final int effectId;
	final ThemedToggleButton button;
	final PlayerEffectsPanel panel;

	SpeedUpItemListener( PlayerEffectsPanel panel, EffectButtonsPanel buttons, int effectId, ThemedToggleButton button )
	{
		this.panel = panel;
		this.buttons = buttons;
		this.effectId = effectId;
		this.button = button;
	}

	/**
	 * Spin-up follows the state of the given button, read when the event fires.
	 */
	public void itemStateChanged( ItemEvent e )
	{
		EffectsController.getInstance().setSpinUp( effectId, button.isSelected() );
	}
}
