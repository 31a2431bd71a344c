/*
 * Turns the first player's pitch into deckOne's angle step: with volumeScale 10, a pitch of -50
 * gives 1, 0 gives 6 and 50 gives 11.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class LeftFaderListener implements ChangeListener {

    final TurntablePanel panel;

    LeftFaderListener(TurntablePanel turntablePanel) {
        panel = turntablePanel;
    }

    public void stateChanged(ChangeEvent e) {
        int value = (int) (panel.volumeScale * (panel.leftFader.getPitch() + 50.0) / 100.0) + 1;
        panel.deckOne.setAngleStep(value);
    }
}
