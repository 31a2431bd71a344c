/*
 * Maps mouse presses on a TovButton to selection. The left button is momentary in manual mode,
 * selecting on press and deselecting on release, and toggles on press in auto mode. The right
 * button toggles on press in either mode, and releasing it does nothing.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class TovMouseListener extends MouseAdapter {

    final TovButton button;

    TovMouseListener(TovButton tb) {
        button = tb;
    }

    @Override
    public void mousePressed(final MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e)) {
            if (!button.preferences.isTOVAutoMode()) {
                button.setSelected(true);
            } else {
                button.toggle();
            }
        } else if (SwingUtilities.isRightMouseButton(e)) {
            button.toggle();
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e) && !button.preferences.isTOVAutoMode()) {
            button.setSelected(false);
        }
    }
}
