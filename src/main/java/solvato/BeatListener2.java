/*
 * Receives beat notifications carrying a state value, a position and a tempo.
 */
package solvato;

import java.util.EventListener;

public abstract interface BeatListener2 extends EventListener
{
	public abstract void onBeat(int state, double position, double bpm);
}
