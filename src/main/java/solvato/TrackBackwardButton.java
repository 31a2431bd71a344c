package solvato;

import java.awt.event.ActionEvent;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Button for the track backward action.
 */
public class TrackBackwardButton extends DeckButton
{
	/**
	 * Instantiates a new track backward button.
	 * 
	 * @param p the player
	 */
	public TrackBackwardButton(SoundPlayer p)
	{
		super(p, "soundplayer,b_track_backward", "trackBackward");
		skinItNew("dualsoundplayer/soundplayer/searchpanel/button[@id='tb']");
	}

	@Override
  public void actionPerformed(ActionEvent ev)
	{
		// Read before the worker is fetched; the listener calls applyFlag(true) only when the deck
		// was active at the click.
		final boolean resumeAfter = deck.isActive();
		
		final SwingWorker worker = deck.getLoadWorker();
		// Without a load worker there is nothing to wait for, so no listener is added.
		if (worker == null)
			return;
			
		worker.addPropertyChangeListener(new TrackBackwardListener(this, worker, resumeAfter));
	}
}
