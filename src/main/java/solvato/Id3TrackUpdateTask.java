/*
 * Event-thread task that publishes a PlayerEvent with code 31, carrying one track, to the player
 * state broadcaster.
 */
package solvato;

class Id3TrackUpdateTask implements Runnable {

	// constructor
	final Id3TagReader owner;
	final Track3 track;
	Id3TrackUpdateTask (final Id3TagReader _owner, Track3 _track) {
		owner = _owner;
		track = _track;
	}

	// methods
public
	void run () {
		PlayerEvent playerEvent = new PlayerEvent (31);
		playerEvent.setTrack (track);
		PlayerStateBroadcaster.getInstance().publishState (playerEvent);
	}
}
