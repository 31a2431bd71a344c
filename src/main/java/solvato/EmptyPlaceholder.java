package solvato;

/**
 * Intentionally empty class.
 */
public class EmptyPlaceholder {
}
