/*
 * Relays Set Address button clicks to the mixer panel, which rebuilds its OSC sender for the typed
 * host.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddressButtonListener implements ActionListener
{
	final MixerPanel3 mixer;
	AddressButtonListener( MixerPanel3 m )
	{
		this.mixer = m;
	}
	
	public void actionPerformed( ActionEvent event )
	{
		this.mixer.setAddress();
	}
}
