/*
 * On each timer tick, asks the owner binding for one search jog step on deck 2 in the backward
 * direction (-1); the timer sets the repeat rate.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tick of deck 2's backward scratch timer: one search step backward.
 */
class SecondBackwardScratchTimerListener implements ActionListener {

    final HerculesConsoleBinding owner;

    SecondBackwardScratchTimerListener(HerculesConsoleBinding owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.searchJog(2, -1);
    }
}
