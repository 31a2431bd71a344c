/*
 * Presses the deck panel's track forward button from code; doClick(0) skips the visible pressed
 * delay, so its action runs at once.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Track forward: clicks the deck's track forward button.
 */
class ClickTrackForwardButtonAction extends AbstractAction {

    final DeckActions actions;

    ClickTrackForwardButtonAction(DeckActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(final ActionEvent e) {
        actions.getPanel().getTrackForwardButton().doClick(0);
    }
}
