/*
 * A checked exception that carries only a message.
 */
package solvato;

/**
 * Thrown when a player state listener is registered at a priority that another listener holds
 * already.
 */
public class PriorityException extends Exception {

	public PriorityException(String message) {
		super(message);
	}
}
