/*
 * Event-thread task that refreshes one track's row in the file archive model and, if the archive
 * knows the file, broadcasts a PlayerEvent with code 31 for it.
 */
package solvato;

final class TrackRefreshTask
	implements Runnable {

	// construction
	TrackRefreshTask (Track3 _track) {
		track = _track;
	}
	final Track3 track;

	// methods
public
	void run () {
		FilearchivePanel.getInstance().getFilearchiveModel().updateTrack (track);
		if (FileArchiveManager.getInstance().isFileKnown (track)) {
			PlayerEvent playerEvent = new PlayerEvent (31);
			playerEvent.setTrack (track);
			PlayerStateBroadcaster.getInstance().publishState (playerEvent);
		}
	}
}
