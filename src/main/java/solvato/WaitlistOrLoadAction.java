/*
 * Hands every event, whatever its data value, to WaitlistOrLoadRunnable on the Swing event thread.
 */
package solvato;

import javax.swing.SwingUtilities;

class WaitlistOrLoadAction extends ActionHandler
{
	final DenonHC4500Controller controller;

	
	WaitlistOrLoadAction(DenonHC4500Controller controller)
	{
		this.controller = controller;
	}
	
	
	@Override
	public void handle(MidiEvent event, int deck) 
	{
		SwingUtilities.invokeLater(new WaitlistOrLoadRunnable(this, deck));
	}
}
