package solvato;

/**
 * One tick of a clock: the time it stands for, in milliseconds.
 */
public class ClockEvent {

}
