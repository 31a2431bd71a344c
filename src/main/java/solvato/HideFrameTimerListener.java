/*
 * Hide-timer callback: once more than one whole second (counted modulo 60) has passed since the
 * panel's last hover time, it sets the volume frame to the stored visibility and stops the timer.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideFrameTimerListener implements ActionListener {

    private final SamplePlayerWidget panel;
    final boolean visible;
    public long elapsedSeconds;

    public HideFrameTimerListener(SamplePlayerWidget instance, boolean visible) {
        this.panel = instance;
        this.visible = visible;
    }

    public void actionPerformed(ActionEvent arg0) {
        elapsedSeconds = (System.currentTimeMillis() - panel.lastHoverTime) / 1000 % 60;
        if (elapsedSeconds > 1) {
            panel.volumeFrame.setVisible(visible);
            panel.hideTimer.stop();
        }
    }
}
