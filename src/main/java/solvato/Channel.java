package solvato;

import javax.swing.AbstractButton;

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

	/**
	 * The deck's player model (the same as getModel()).
	 */
	default AudioPlayer getPlayer() {
		return getModel();
	}

	PlaylistPanel getPlaylist();

	PlayButton2 getPlayButton2();

	AbstractButton getPlayButton();

	LoopBeatButton getDimmer();

	boolean loadSavedCue(int index);

	/**
	 * Stores the current position as the cue of the slot.
	 */
	void saveCuePoint(int slotId);

	SwingWorker loadSelected(Runnable... callbacks);

	SwingWorker loadTrack(Track track, boolean scan, Runnable... callbacks);
}
