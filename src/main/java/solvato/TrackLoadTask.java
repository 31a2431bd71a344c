package solvato;

class TrackLoadTask implements Runnable {

	final int i;
	final Track3 track;
	final MidiConsoleBinding mixer;

	TrackLoadTask(final MidiConsoleBinding mixer, final int i, final Track3 track) {
		this.mixer = mixer;
		this.i = i;
		this.track = track;
	}

	public void run() {
		final MidiConsoleBinding mixer = this.mixer;
		final int i = this.i;
		final Track3 track = this.track;
		final SoundPlayer player = mixer.getPlayer(i);
		final PlayListTable table = player.getPlaylist().getView();
		// Removes the track from player i's playlist before loading. The view refresh comes last
		// so it shows the removal.
		table.removeItem(track);

		// No follow-up callbacks are passed.
		player.loadSongFromInfo(track, new Runnable[] {});

		table.refreshView();
	}
}
