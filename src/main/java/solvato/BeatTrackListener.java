/*
 * Listener contract with a single callback, so an implementation receives the whole beat list and
 * the tempo in one call.
 */
package solvato;

import java.util.ArrayList;
import java.util.EventListener;

/**
 * Receives the beats the engine's beat tracker found for a deck
 * (PlayerNative.addBeatTrackQueueListener): the beat events, the tempo and whether they changed.
 */
public interface BeatTrackListener extends EventListener {

	void setBeatEvents(ArrayList beatEvents, double bpm, boolean changed);
}
