package solvato;

/**
 * Listener of a deck button's state (1 pressed/on, 2 released/off, 3 paused): the same callback as
 * ValueListener, under the name the console and controller listeners implement.
 */
public interface DeckButtonListener extends ValueListener {
}
