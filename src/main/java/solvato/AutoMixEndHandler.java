package solvato;

/** Removes the finished track from the file archive waitlist when auto DJ is running */
class AutoMixEndHandler extends ButtonCallback
{

	/** So uebertragen wir den Player vom onStart() ins onFinish() */
	private SoundPlayer soundPlayer;

	final AutoDjController mixer;

	/** Constructor */
	AutoMixEndHandler(AutoDjController u)
	{
		mixer = u;
	}

	@Override
	public void onStart()
	{
		// The player is captured at start, so onFinish handles the track that was playing even if
		// the current player has changed since.
		soundPlayer = mixer.getCurrentSoundPlayer();
	}

	@Override
	public void onFinish()
	{
		if (mixer.active)
		{
			// Nichts tun
		}
		else if (soundPlayer != null)
		{
			if (mixer.isAutoDjActive())
			{
				QueueManager.getInstance().getTrackAt(2);
				if(mixer.preferences.isWaitlistMode()){
					PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().removeTrack(soundPlayer.getTrack(), true);
				}
			}
		}
	}

}
