/*
 * JPanel that reapplies the theme's table-header background whenever updateUI runs, including the
 * call the JPanel constructor makes.
 */
package solvato;

import javax.swing.JPanel;

class ThemedPanel2 extends JPanel {
    final PlaylistFocusPanel owner;

ThemedPanel2(PlaylistFocusPanel playlistFocusPanel) {
        this.owner = playlistFocusPanel;
    }

@Override
public void updateUI() {
super.updateUI();
        setBackground(ThemeManager.colorTableHeaderBg);
    }
}
