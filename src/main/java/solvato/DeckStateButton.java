package solvato;

/**
 * The pitch mode switch of a deck (PitchSwitchButton).
 */
public interface DeckStateButton {

    boolean isSelected();

    void setSelected(boolean selected);

    void doClick(int pressTime);

    void addListener(ValueListener listener);

    /** Tells the listeners the current state again, so the console lights follow it. */
    void refreshState();
}
