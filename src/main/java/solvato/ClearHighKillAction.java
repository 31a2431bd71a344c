/*
 * Only sets the controller's high kill button to unselected; any further effect comes from the
 * button's listeners, and a button already clear stays clear.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Ends the kill of the deck's high EQ band.
 */
class ClearHighKillAction extends AbstractAction {

    final DeckActions actions;

    ClearHighKillAction(DeckActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(final ActionEvent e) {
        actions.controller.getHighKillButton().setSelected(false);
    }
}
