package solvato;

/**
 * The loop out button of a deck (LoopOutButton).
 */
public interface SecondaryLoopButton {

    boolean isSelected();

    void setSelected(boolean selected);

    void doClick(int pressTime);

    void addListener(ValueListener listener);
}
