/*
 * Ignores the event and calls seekForward() on the deck panel's seek-forward button; the backward
 * twin calls trigger() on its button instead.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Frame search forward: one search step forward on the deck.
 */
class FrameSearchForwardStepAction extends AbstractAction {

    final DeckActions actions;

    FrameSearchForwardStepAction(DeckActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(final ActionEvent e) {
        actions.getPanel().getSeekForwardButton().seekForward();
    }
}
