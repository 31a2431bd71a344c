/*
 * When the video window is about to close, deselects VideoMixWidget's shared static toggle model,
 * so every button using that model shows off.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Toggle button deselection on closing video mix window.
 */
class WindowCloseListener extends WindowAdapter {

    final VideoWindow window;

    WindowCloseListener(VideoWindow window) {
        this.window = window;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        VideoMixWidget.toggleModel.setSelected(false);
    }

}
