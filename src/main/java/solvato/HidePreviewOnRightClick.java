package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Hides the video window when the right mouse button is pressed.
 */
final class HidePreviewOnRightClick extends MouseAdapter {

    /*
     * (non-Javadoc)
     *
     * @see
     * java.awt.event.MouseAdapter#mousePressed(java.awt.event.MouseEvent)
     */
    @Override
    public void mousePressed(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            VideoWindow wnd = VideoWindow.getInstance();
            wnd.setVisible(false);
            // Clears the shared toggle model so the toggle button matches the hidden window.
            VideoMixWidget.toggleModel.setSelected(false);
        }
    }
}
