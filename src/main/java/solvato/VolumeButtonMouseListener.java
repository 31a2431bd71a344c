/*
 * Hovering the volume button shows the floating volume frame at once; leaving it stamps the hover
 * time and starts the widget's delayed hide timer.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class VolumeButtonMouseListener extends MouseAdapter {
    private final SamplePlayerWidget panel;
    final ActionButton volumeButton;

    VolumeButtonMouseListener(SamplePlayerWidget instance, ActionButton volumeButton) {
        this.panel = instance;
        this.volumeButton = volumeButton;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        panel.showVolumeFrame(volumeButton, true);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        panel.showVolumeFrame(volumeButton, false);
    }
}
