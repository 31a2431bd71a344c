package solvato;

/**
 * The pitch mode switch of a deck (PitchSwitchButton).
 */
public interface DeckStateButton {

    boolean isSelected();

    void setSelected(boolean selected);

    void doClick(int pressTime);

    void addListener(ValueListener listener);
}
