/*
 * Passes each slider change to setSpeed, which stores the value as speedPercent and updates the
 * label, including during a drag.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SpeedSliderListener implements ChangeListener {
    final MidiRecorderPanel owner;

    SpeedSliderListener ( final MidiRecorderPanel owner ) {
        this.owner = owner;
    }

    public void stateChanged( ChangeEvent event ) {
        owner.setSpeed( owner.speedSlider.getValue() );
    }
}
