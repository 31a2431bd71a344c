/*
 * Lets controllers listen to a deck's pitch mode switch and ask it to send its state again.
 */
package solvato;

/**
 * The pitch mode switch of a deck (PitchSwitchButton).
 */
public interface DeckStateButton {

    void addListener(ValueListener listener);

    /** Tells the listeners the current state again, so the console lights follow it. */
    void refreshState();
}
