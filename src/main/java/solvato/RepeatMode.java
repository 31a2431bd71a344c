/*
 * Two constants that choose how a repeat cycle continues.
 */
package solvato;

/**
 * How a repeating DelayedRunner runs its next cycle: LOOP starts over in the same direction,
 * REVERSE runs it the other way.
 */
public enum RepeatMode {
	LOOP, REVERSE
}
