/*
 * Sets the mid kill button of the DeckActions' controller to selected; repeated actions keep it on
 * and never switch it off.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Kills the deck's mid EQ band.
 */
class SelectMidKillAction extends AbstractAction {

    final DeckActions actions;

    SelectMidKillAction(DeckActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(final ActionEvent e) {
        actions.controller.getMidKillButton().setSelected(true);
    }
}
