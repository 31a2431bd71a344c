package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Ends the kill of the deck's low EQ band.
 */
class ClearFlagJAction extends AbstractAction {

    final DeckActions actions;

    ClearFlagJAction(DeckActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(final ActionEvent e) {
        actions.controller.getFilterLow().setSelected(false);
    }
}
