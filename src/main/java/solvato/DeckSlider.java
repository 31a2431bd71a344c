/*
 * Lets controllers follow a deck's pitch slider by registering a Swing ChangeListener.
 */
package solvato;

import javax.swing.event.ChangeListener;

/**
 * The pitch slider of a deck (PitchSlider), as the controllers watch it.
 */
public interface DeckSlider {

    void addChangeListener(ChangeListener listener);
}
