package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Kills the deck's mid EQ band.
 */
class SelectFlagIAction extends AbstractAction {

    final DeckActions actions;

    SelectFlagIAction(DeckActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(final ActionEvent e) {
        actions.controller.getFilterMid().setSelected(true);
    }
}
