/*
 * Loads what follows an auto DJ fade on the fade task's deck. The deck's play position is set
 * first. Unless endless loop is on and the queue has no track at index 2, DJ play order reloads
 * the same track, while other orders load the next found track and then remove the played one. A
 * pending auto DJ button is handled last.
 */
package solvato;

class AutoDjLoadNextRunnable implements Runnable {

	final AutoDjFadeStopTask fadeTask;

	AutoDjLoadNextRunnable(AutoDjFadeStopTask fst) {
		fadeTask = fst;
	}

	public void run() {
		Track oldTrack = fadeTask.player.getTrack();
		fadeTask.player.setPlayPosition(true);

		// No next track in endless loop mode: nothing is loaded
		boolean loadNextSong = true;
		if (QueueManager.getInstance().getTrackAt(2) == null  &&  fadeTask.mixer.preferences.mixer_isAutoMixEndlessLoop())
		{
			loadNextSong = false;
		}

		if (loadNextSong)
		{
			if (fadeTask.mixer.preferences.isPlayOrder_DJ_Mode())
			{
				fadeTask.player.unloadSong();
				fadeTask.player.setTrack(oldTrack, true);
			}
			else
			{
				Runnable cleanup = new PlayedTrackRemover(this, oldTrack);
				Track newTrack = QueueManager.getInstance().findTrackFrom(fadeTask.player, 2);
				if (newTrack == null)
				{
					fadeTask.player.getCueButton().doClick();
					cleanup.run();
				}
				else
				{
					fadeTask.player.loadTrack(newTrack, false, new Runnable[]{cleanup});
				}
			}
		}

		// A pending auto DJ button is selected once and then dropped, so the next run leaves it
		// alone.
		if (fadeTask.mixer.autoDjButton != null)
		{
			fadeTask.mixer.autoDjButton.setSelected(true);
			fadeTask.mixer.autoDjButton = null;
		}
	}
}
