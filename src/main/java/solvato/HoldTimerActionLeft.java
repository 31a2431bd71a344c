/*
 * Tick handler for NumarkMixerController's first hold timer, which ticks every 200 ms with no
 * initial delay; the first tick more than 250 ms after lastPressTimes[0] clicks the preview
 * player's fast-forward button once and stops the timer.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HoldTimerActionLeft implements ActionListener {

    HoldTimerActionLeft(NumarkMixerController midiControllerNumark) {
        this.handler = midiControllerNumark;
    }

    final NumarkMixerController handler;

    @Override
    public void actionPerformed(ActionEvent evt) {
        if ((System.currentTimeMillis() - this.handler.lastPressTimes[0]) > 250) {
            PreviewPlayerPanel
                    .getInstance().getFastForwardButton()
                    .doClick(false);
            this.handler.holdTimers[0].stop();
        }
    }
}
