/*
 * Keeps a list of pending tracks behind a lock; removeTrack drops the first entry equal to the
 * track and reports whether one was there.
 */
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

	public synchronized boolean removeTrack(Track3 track) {
		return pending.remove(track);
	}

}
