/*
 * Lets listeners subscribe to the loop button's value changes.
 */
package solvato;

/**
 * The loop on/off button of a deck (LoopBeatButton).
 */
public interface PrimaryLoopButton {

    void addListener(ValueListener listener);
}
