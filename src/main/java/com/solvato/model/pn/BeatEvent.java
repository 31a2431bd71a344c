/*
 * Mutable apart from the time, which is fixed at construction. The first-beat flag and the debug
 * mark are set afterwards by whoever builds the beat grid.
 */
package com.solvato.model.pn;

/**
 * One beat found in a track by the beat analysis: its time in milliseconds ("key down"), whether
 * it is the first beat of a bar (the beat grid's anchor), and a debug mark that the tempo analysis
 * sets on the beats it used.
 */
public class BeatEvent {

	private long keyDown;
	private boolean firstBeat;

	/** Set by the tempo analysis on the beats it used; the beat grid can show them. */
	public boolean debug;

	public BeatEvent(long keyDown) {
		this.keyDown = keyDown;
	}

	public long getKeyDown() {
		return keyDown;
	}

	public boolean isFirstBeat() {
		return firstBeat;
	}

	public void setFirstBeat(boolean firstBeat) {
		this.firstBeat = firstBeat;
	}

	public String toString() {
		// Gives BeatEvent[1500, first] or BeatEvent[1500]. The debug mark is not shown.
		return "BeatEvent[" + keyDown + (firstBeat ? ", first" : "") + "]";
	}
}
