/*
 * Counts the finished items so that increment can advance the bar one step at a time. The maximum
 * is the size of the track list, or 0 for a null list.
 */
package solvato;

import java.awt.Frame;
import java.nio.IntBuffer;
import java.util.ArrayList;

/**
 * Progress dialog of an analysis run over a list of tracks: the analysis dialog counted in
 * tracks, whose state buffer is handed to the audio engine as the run's context.
 */
public class ProgressDialog extends ProgressDialog3 {

	private int done = 0;

	public ProgressDialog(Frame owner, ArrayList tracks) {
		super(owner, tracks != null ? tracks.size() : 0);
	}

	/**
	 * The state buffer the engine polls: slot 0 turns 1 when the run is cancelled.
	 */
	public IntBuffer getContext() {
		return getState();
	}

	@Override
	public void setProgress(int i) {
		// done is stored before the super call, so increment builds on the latest value, even one
		// set from outside.
		done = i;
		super.setProgress(i);
	}

	/**
	 * One more track is done.
	 */
	public void increment() {
		setProgress(done + 1);
	}
}
