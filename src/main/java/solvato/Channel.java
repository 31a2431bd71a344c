/*
 * Controller code reaches a deck only through these calls: plain accessors for its number, track,
 * state and parts, and load calls that return the SwingWorker doing the load.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

/**
 * One deck as the controllers see it: the deck panel (SoundPlayer) with its model, track, playlist
 * and buttons. SoundPlayer is the deck; this is its view for the controller code.
 */
public interface Channel {

	int getIndex();

	Track getTrack();

	boolean isActive();

	AudioPlayer getModel();

	PlaylistPanel getPlaylist();

	PlayButton2 getPlayButton();

	LoopBeatButton getLoopBeatButton();

	boolean loadSavedCue(int index);

	SwingWorker loadSelected(Runnable... callbacks);

	SwingWorker loadTrack(Track track, boolean scan, Runnable... callbacks);
}
