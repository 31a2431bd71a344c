/*
 * Panel that reapplies the theme's table header background on every UI update, so a look-and-feel
 * change does not reset it.
 */
package solvato;

import javax.swing.JPanel;

/**
 * Panel of the console's EQ/effects switch, in the table header color of the theme.
 */
class ThemedPanel extends JPanel {
    final PlaylistEqPanel owner;

    ThemedPanel(PlaylistEqPanel owner) {
        this.owner = owner;
    }

    @Override
    public void updateUI() {
        // the theme colour is set after super.updateUI, so it replaces the look-and-feel default
        super.updateUI();
        setBackground(ThemeManager.colorTableHeaderBg);
    }
}
