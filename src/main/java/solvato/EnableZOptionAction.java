package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Switches the deck's flanger on.
 */
class EnableZOptionAction extends AbstractAction {

    final DeckActions actions;

    EnableZOptionAction(DeckActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(final ActionEvent e) {
        actions.controller.getFxSwitch().setSelected(true);
    }
}
