package solvato;

import java.util.ArrayList;

/**
 * The tracks of a player's playlist waiting for their analysis (BPM, waveform). A track whose
 * file is deleted is taken off the list.
 */
public class SoundPlayerComponentAnalyzer {

	private final ArrayList pending = new ArrayList();

	public SoundPlayerComponentAnalyzer() {
	}

	public synchronized void addTrack(Track3 track) {
		if (track != null && !pending.contains(track)) {
			pending.add(track);
		}
	}

	public synchronized boolean removeTrack(Track3 track) {
		return pending.remove(track);
	}

	public synchronized ArrayList getTracks() {
		return new ArrayList(pending);
	}
}
