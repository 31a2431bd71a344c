/*
 * Each timer tick moves deck 1 back by one search step, so holding the scratch control keeps
 * searching at the timer's rate.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tick of deck 1's backward scratch timer: one search step backward.
 */
class BackwardScratchTimerListener implements ActionListener {

    final HerculesConsoleBinding owner;

    BackwardScratchTimerListener(HerculesConsoleBinding owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.searchJog(1, -1);
    }
}
