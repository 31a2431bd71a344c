/*
 * Drives the reverse button through setSelected, so the button's item listeners get the same
 * select and deselect events a click would give. Press and release are paired by the right mouse
 * button alone.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Hält den Reverse-Button gedrückt, solange die rechte Maustaste gedrückt ist
 */
class ReverseMouseAdapter extends MouseAdapter
{
	final EffectButtonsPanel buttons;
	final PlayerEffectsPanel panel;

	ReverseMouseAdapter( PlayerEffectsPanel panel, EffectButtonsPanel buttons )
	{
		this.panel = panel;
		this.buttons = buttons;
	}

	/**
	 * Only the right mouse button changes the reverse button; other buttons leave it untouched.
	 * The release resets it.
	 */
	@Override
	public void mousePressed( MouseEvent e )
	{
		if ( SwingUtilities.isRightMouseButton( e ) )
			panel.reverseButton.setSelected( true );
	}

	@Override
	public void mouseReleased( MouseEvent e )
	{
		// The release is checked for the right button too, so letting go of the left button while
		// the right one is held leaves reverse on.
		if ( SwingUtilities.isRightMouseButton( e ) )
			panel.reverseButton.setSelected( false );
	}
}
