package solvato;

/**
 * The controls of one deck that a controller drives.
 */
public interface DeckControl {
}
