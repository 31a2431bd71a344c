/*
 * Runs on the Swing event thread. In waitlist mode it adds the file archive's selection to the
 * waitlist; otherwise it calls addTrackToGroup for its deck.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

class WaitlistOrLoadRunnable implements Runnable 
{
	final int deck;
	final WaitlistOrLoadAction owner;
	
	
	WaitlistOrLoadRunnable(WaitlistOrLoadAction owner, int deck)
	{
		this.owner = owner;
		this.deck = deck;
	}
	
	
	public void run() 
	{							
		if (SystemPreferences.getInstance().isWaitlistMode())
		{
			FilearchivePanel.getInstance().addSelectedToWaitlist();
		}
		else 
		{
			FilearchivePanel.getInstance().addTrackToGroup(this.deck);
		}
	}
}
