/*
 * Tick handler for the second hold timer: once more than 250 ms have passed since
 * lastPressTimes[1], it clicks the preview player's rewind button a single time and stops the
 * timer.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HoldTimerActionRight implements ActionListener {

    HoldTimerActionRight(NumarkMixerController midiControllerNumark) {
        this.handler = midiControllerNumark;
    }

    final NumarkMixerController handler;

    @Override
    public void actionPerformed(ActionEvent evt) {
        if ((System.currentTimeMillis() - this.handler.lastPressTimes[1]) > 250) {
            PreviewPlayerPanel
                    .getInstance().getRewindButton()
                    .doClick(false);
            this.handler.holdTimers[1].stop();
        }
    }
}
