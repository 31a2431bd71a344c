/*
 * On a press (data at or above midiMax), toggles the selected folder when file-archive tree mode
 * is on. Otherwise it queues DeckLoadRunnable on the Swing event thread, which calls
 * addTrackToGroup for the deck.
 */
package solvato;

import javax.swing.SwingUtilities;

class DeckLoadAction extends ActionHandler
{

	final DenonHC4500Controller controller;

	
	DeckLoadAction(DenonHC4500Controller controller)
	{
		this.controller = controller;
	}
	
	
	@Override
	public void handle(MidiEvent event, int deck) 
	{		
		if (event.getData2() >= this.controller.midiMax)
		{			
			if (this.controller.denonPrefs.isEnableFATreeMode())
			{
				this.controller.toggleSelectedFolder();
			}
			else 
			{										
				SwingUtilities.invokeLater(new DeckLoadRunnable(this, deck));
			}
		}
	}
}
