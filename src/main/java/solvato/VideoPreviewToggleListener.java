package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Switches the video window from hidden to windowed, from windowed to full
 * screen and from full screen back to hidden.
 */
final class VideoPreviewToggleListener implements ActionListener {

    /*
     * (non-Javadoc)
     *
     * @see
     * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
     * )
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        VideoWindow wnd = VideoWindow.getInstance();
        // Each click moves one step: hidden to windowed, windowed to full screen, full screen to
        // hidden; the toggle stays selected while visible.
        if (!wnd.isVisible()) {
            wnd.setFullscreen(false);
            wnd.setVisible(true);
            VideoMixWidget.toggleModel.setSelected(true);
        } else if (!wnd.isFullscreen()) {
            wnd.setFullscreen(true);
            VideoMixWidget.toggleModel.setSelected(true);
        } else {
            wnd.setVisible(false);
            VideoMixWidget.toggleModel.setSelected(false);
        }
    }
}
