/*
 * Refreshes the owner's playback with false, then fires a type 3 player event carrying the owner's
 * current track.
 */
package solvato;

class RefreshRunnable implements Runnable {
	final SoundPlayer owner;

	RefreshRunnable(SoundPlayer owner) {
		this.owner = owner;
	}

	public void run() {
		owner.updatePlayback(false);
		owner.firePlayerEvent(new PlayerEvent(owner, 3, owner.getTrack()));
	}
}
