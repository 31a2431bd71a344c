/*
 * Declared HOLD then RESET, so their ordinal() values are 0 and 1.
 */
package solvato;

/**
 * What a DelayedRunner's targets see when a run ends: HOLD keeps the last value, RESET goes back
 * to the value the run started from.
 */
public enum FillMode {
	HOLD, RESET
}
