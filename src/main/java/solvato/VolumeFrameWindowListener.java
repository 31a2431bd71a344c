/*
 * When the floating volume frame loses activation, it requests the same delayed hide as leaving
 * the volume button.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class VolumeFrameWindowListener extends WindowAdapter {
    private final SamplePlayerWidget panel;
    private final ActionButton volumeButton;

    VolumeFrameWindowListener(SamplePlayerWidget instance, ActionButton volumeButton) {
        this.panel = instance;
        this.volumeButton = volumeButton;
    }

    @Override
    public void windowDeactivated(WindowEvent arg0) {
        panel.showVolumeFrame(volumeButton, false);
    }
}
