/*
 * Mirrors deck 2's waveform-view volume onto the brightness of display 2 whenever a change event
 * arrives.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class Deck2VolumeListener implements ChangeListener {

    /**
     * The last volume seen, starting at 0.0. Brightness is sent only when the new value differs,
     * so repeated events with an unchanged volume send nothing.
     */
    public double          lastVolume;
    final SoundPlayer       fader;
    final DenonMixerController controller;

    /**
     * ChangeListeners for the Volume sliders.
     *
     * @param fader2 the player whose volume is watched
     */
    Deck2VolumeListener(DenonMixerController controller, SoundPlayer fader2) {
        super();
        this.controller = controller;
        fader = fader2;
        lastVolume = 0.0;
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
     */
    public void stateChanged(ChangeEvent e) {
        // The int cast truncates the brightness toward zero, so a volume of 73.9 sends 73.
        double newVolume = fader.getWaveformView().getVolume();
        if (newVolume != lastVolume) {
            BomeDisplay.getInstance().setBrightness(2, (int) newVolume);
        }
        lastVolume = newVolume;
    }
}
