/*
 * Gives the forward spin control a right-button hold. The press starts the effect and marks the
 * panel's forwardSpinButton, and the release reverses both; other mouse buttons are ignored here.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class ForwardSpinMouseAdapter extends MouseAdapter
{
	final EffectButtonsPanel buttons;
	final int effectId;
	final PlayerEffectsPanel panel;

	ForwardSpinMouseAdapter( PlayerEffectsPanel panel, EffectButtonsPanel buttons, int effectId )
	{
		this.panel = panel;
		this.buttons = buttons;
		this.effectId = effectId;
	}

	/**
	 * Holding the right button starts the spin with true and shows forwardSpinButton pressed;
	 * releasing undoes both and stops the effect.
	 */
	@Override
	public void mousePressed( MouseEvent event )
	{
		if ( SwingUtilities.isRightMouseButton( event ) )
		{
			// The effect starts before the button is marked, and on release the mark is cleared
			// before the effect stops, so the button is marked only between the start and stop
			// calls.
			EffectsController.getInstance().startSpin( effectId, true );
			panel.forwardSpinButton.setSelected( true, true );
		}
	}

	@Override
	public void mouseReleased( MouseEvent event )
	{
		if ( SwingUtilities.isRightMouseButton( event ) )
		{
			panel.forwardSpinButton.setSelected( false, true );
			EffectsController.getInstance().stopEffect( effectId );
		}
	}
}
