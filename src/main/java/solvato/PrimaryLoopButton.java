package solvato;

/**
 * The loop on/off button of a deck (LoopBeatButton).
 */
public interface PrimaryLoopButton {

    boolean isSelected();

    void setSelected(boolean selected);

    void doClick(int pressTime);

    void addListener(ValueListener listener);
}
