/*
 * Implementations receive one ClockEvent per tick through the single onEvent method.
 */
package solvato;

/**
 * Told at each tick of a clock.
 */
public interface ClockListener {

	void onEvent(ClockEvent clockEvent);
}
