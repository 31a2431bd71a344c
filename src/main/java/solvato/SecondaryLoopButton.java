/*
 * Lets a listener be told of the loop out button's value changes.
 */
package solvato;

/**
 * The loop out button of a deck (LoopOutButton).
 */
public interface SecondaryLoopButton {

    void addListener(ValueListener listener);
}
