/*
 * A JButton whose UI is chosen in updateUI, which JButton's constructor calls and which runs again
 * on every look and feel update, so Platform.isThemed is checked each time.
 */
package solvato;

import javax.swing.JButton;

/**
 * Push button of the program's dialogs: drawn by the themed button UI in themed mode, by the
 * look and feel otherwise.
 */
public class SkinnedButton extends JButton {

    public SkinnedButton(String text) {
        super(text);
    }

    public void updateUI() {
        if (Platform.isThemed()) {
            setUI(new ThemedButtonUI());
        } else {
            super.updateUI();
        }
    }
}
