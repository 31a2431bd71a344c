/*
 * A Swing action for key bindings: it ignores the event and calls trigger() on the deck panel's
 * seek-backward button, while its forward twin calls seekForward() instead.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Frame search backward: one search step backward on the deck.
 */
class FrameSearchBackwardStepAction extends AbstractAction {

    final DeckActions actions;

    FrameSearchBackwardStepAction(DeckActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(final ActionEvent e) {
        actions.getPanel().getSeekBackwardButton().trigger();
    }
}
