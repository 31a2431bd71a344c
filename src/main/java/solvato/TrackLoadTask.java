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
		// Appends the track to player i's playlist before loading. The view refresh comes last
		// so it shows the new row.
		table.appendItem(track);

		// No follow-up callbacks are passed.
		player.loadSongFromInfo(track, new Runnable[] {});

		table.refreshView();
	}
}
