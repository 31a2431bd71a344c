/*
 * Same mapping as the left listener, for the second player's pitch slider and deckTwo:
 * (int)(volumeScale × (pitch + 50) / 100) + 1, so any pitch of -50 or above yields at least 1.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RightFaderListener implements ChangeListener {

    final TurntablePanel panel;

    RightFaderListener(TurntablePanel turntablePanel) {
        panel = turntablePanel;
    }

    public void stateChanged(ChangeEvent e) {
        int
                value =
                (int) (panel.volumeScale * (panel.rightFader.getPitch() + 50.0) / 100.0) + 1;
        panel.deckTwo.setAngleStep(value);
    }
}
