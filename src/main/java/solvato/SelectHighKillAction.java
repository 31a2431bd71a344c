/*
 * Sets the high kill button of the DeckActions' controller to selected; repeated actions keep it
 * on and never switch it off.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Kills the deck's high EQ band.
 */
class SelectHighKillAction extends AbstractAction {

    final DeckActions actions;

    SelectHighKillAction(DeckActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(final ActionEvent e) {
        actions.controller.getHighKillButton().setSelected(true);
    }
}
