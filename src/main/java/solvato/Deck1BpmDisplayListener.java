/*
 * Reacts to any property change by refreshing deck 1's BPM on the display, but only while the
 * BPM-in-display preference is on. The event's contents are never read.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class Deck1BpmDisplayListener implements PropertyChangeListener {
    final DenonMixerController controller;

    Deck1BpmDisplayListener(DenonMixerController controller) {
        this.controller = controller;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if (controller.midiPreferences3.isShowBPMInDisplay()) {
            controller.showDeckBpm(1);
        }
    }
}
