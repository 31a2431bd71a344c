/*
 * Runs on the Swing event thread for DeckLoadAction and passes the deck number to the file-archive
 * panel's addTrackToGroup.
 */
package solvato;

class DeckLoadRunnable implements Runnable 
{
	final int deck;
	final DeckLoadAction owner;
	
	
	DeckLoadRunnable(DeckLoadAction owner, int deck)
	{
		this.owner = owner;
		this.deck = deck;
	}
	
	
	public void run() 
	{							
		FilearchivePanel.getInstance().addTrackToGroup(this.deck);
	}
}
