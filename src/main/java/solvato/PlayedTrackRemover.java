/*
 * Runnable that removes a played track when the remove-played-files preference is on: in waitlist
 * mode from the file archive playlist table, otherwise from the playlist view of the faded deck.
 */
package solvato;

class PlayedTrackRemover implements Runnable {
	final AutoDjLoadNextRunnable parentTask;

				final Track track;

	PlayedTrackRemover(AutoDjLoadNextRunnable adlnr, Track check) {
		parentTask = adlnr;
		track = check;
	}

		public void run() {
			if (parentTask.fadeTask.mixer.preferences.isRemovePlayedFiles())
			{
				if(parentTask.fadeTask.mixer.preferences.isWaitlistMode()){
					PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable().removeTrack(track, true);
				}  else {
					parentTask.fadeTask.player.getPlaylist().getView().removeTrack(track, true);

				}
			}
		}
}
