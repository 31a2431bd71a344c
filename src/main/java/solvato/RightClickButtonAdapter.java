package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Clicks the button whenever the right mouse button is pressed or released on
 * it.
 */
final class RightClickButtonAdapter extends MouseAdapter {

    /** The button. */
    final ShortcutButton button;

    /**
     * Instantiates a new right click button adapter.
     *
     * @param b
     *            the b
     */
    RightClickButtonAdapter(final ShortcutButton b) {
        this.button = b;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * java.awt.event.MouseAdapter#mousePressed(java.awt.event.MouseEvent)
     */
    @Override
    public void mousePressed(final MouseEvent e) {
        // Fires on press and again on release, so a single right click triggers the button's
        // action twice.
        if (SwingUtilities.isRightMouseButton(e)) {
            this.button.doClick();
        }
    } // end mousePressed

    /*
     * (non-Javadoc)
     *
     * @see
     * java.awt.event.MouseAdapter#mouseReleased(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseReleased(final MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            this.button.doClick();
        }
    } // end mouseReleased
}
