/*
 * Holds no state; each subclass decides what a reported value updates.
 */
package com.solvato.model.pn;

/**
 * Progress callback handed to the audio engine's analysis calls; the engine reports the progress
 * (0..100) through setValue.
 */
public abstract class NativeSwingSetter {

	public abstract void setValue(int value);
}
