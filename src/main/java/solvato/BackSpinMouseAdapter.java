/*
 * Lets a right-button hold on the back spin control play the spin for the effectId the adapter was
 * made with; left-button presses are ignored here.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class BackSpinMouseAdapter extends MouseAdapter
{
	final EffectButtonsPanel buttons;
	final int effectId;
	final PlayerEffectsPanel panel;

	BackSpinMouseAdapter( PlayerEffectsPanel panel, EffectButtonsPanel buttons, int effectId )
	{
		this.panel = panel;
		this.buttons = buttons;
		this.effectId = effectId;
	}

	/**
	 * Holding the right button starts the spin with false and shows backSpinButton pressed;
	 * releasing undoes both and stops the effect.
	 */
	@Override
	public void mousePressed( MouseEvent event )
	{
		if ( SwingUtilities.isRightMouseButton( event ) )
		{
			EffectsController.getInstance().startSpin( effectId, false );
			panel.backSpinButton.setSelected( true, true );
		}
	}

	@Override
	public void mouseReleased( MouseEvent event )
	{
		if ( SwingUtilities.isRightMouseButton( event ) )
		{
			// On release, the button is shown off before the effect stops, the reverse of the
			// order used on press.
			panel.backSpinButton.setSelected( false, true );
			EffectsController.getInstance().stopEffect( effectId );
		}
	}
}
