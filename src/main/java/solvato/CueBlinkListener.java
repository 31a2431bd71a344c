/*
 * Blinks the play button while the deck is cued: each timer tick flips the rollover look, so with
 * the 400 ms timer that PlayButton2.cue creates, one on-off cycle takes 800 ms.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CueBlinkListener implements ActionListener {

    final PlayButton2 button;
    boolean blinkOn;

    CueBlinkListener(PlayButton2 pb) {
        button = pb;
        blinkOn = false;
    }

    public void actionPerformed(ActionEvent ae) {
        blinkOn = !blinkOn;
        button.getModel().setRollover(blinkOn);
    }
}
