/*
 * Only sets the controller's mid kill button to unselected; any further effect comes from the
 * button's listeners, and a button already clear stays clear.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Ends the kill of the deck's mid EQ band.
 */
class ClearMidKillAction extends AbstractAction {

    final DeckActions actions;

    ClearMidKillAction(DeckActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(final ActionEvent e) {
        actions.controller.getMidKillButton().setSelected(false);
    }
}
