/*
 * Holds two constants and no behaviour; FORWARD has ordinal 0 and BACKWARD ordinal 1.
 */
package solvato;

/**
 * The direction in which a DelayedRunner moves its fraction: FORWARD from 0 to 1, BACKWARD from 1 to 0.
 */
public enum FadeDirection
{
	FORWARD, BACKWARD
}
