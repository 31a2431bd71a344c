package solvato;

import java.awt.event.ActionEvent;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Button for the track forward action.
 */
public class TrackForwardButton extends DeckButton
{
	/**
	 * Instantiates a new track forward button.
	 * 
	 * @param p the player
	 */
	public TrackForwardButton(SoundPlayer p)
	{
		super(p, "soundplayer,b_track_forward", "trackForward");

    // Both skin fields are set before updateUI() so the call sees the named skin.
    skinName = "dualsoundplayer/soundplayer/searchpanel/button[@id='tf']";
    useNamedSkin = true;
    updateUI();
  }

	@Override
  public void actionPerformed(ActionEvent ev)
	{
		// Read before the new load starts; the listener calls applyFlag(true) only when this was
		// true.
		final boolean resumeAfter = deck.isActive();
		
		// Loads the track from pickSong(true, true); a null worker means there is nothing to
		// listen to.
		final SwingWorker worker = deck.loadTrack(deck.pickSong(true, true), true);
		if (worker == null)
			return;
			
		worker.addPropertyChangeListener(new TrackForwardListener(this, worker, resumeAfter));
	}
}
