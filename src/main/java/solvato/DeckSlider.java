package solvato;

import javax.swing.event.ChangeListener;

/**
 * The pitch slider of a deck (PitchSlider), as the controllers watch it.
 */
public interface DeckSlider {

    int getValue();

    void addChangeListener(ChangeListener listener);
}
