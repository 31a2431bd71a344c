/*
 * Sets the low kill button of the DeckActions' controller to selected; repeated actions keep it on
 * and never switch it off.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Kills the deck's low EQ band.
 */
class SelectLowKillAction extends AbstractAction {

    final DeckActions actions;

    SelectLowKillAction(DeckActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(final ActionEvent e) {
        actions.controller.getLowKillButton().setSelected(true);
    }
}
