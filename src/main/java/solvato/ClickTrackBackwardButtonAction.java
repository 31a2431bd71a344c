/*
 * Presses the deck panel's track backward button from code; doClick(0) skips the visible pressed
 * delay, so the button's action runs at once.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Track backward: clicks the deck's track backward button.
 */
class ClickTrackBackwardButtonAction extends AbstractAction {

    final DeckActions actions;

    ClickTrackBackwardButtonAction(DeckActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(final ActionEvent e) {
        actions.getPanel().getTrackBackwardButton().doClick(0);
    }
}
