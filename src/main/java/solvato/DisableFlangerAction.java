/*
 * Only deselects the flanger button reached through the actions' controller; no DeckActions field
 * is written.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Switches the deck's flanger off.
 */
class DisableFlangerAction extends AbstractAction {

    final DeckActions actions;

    DisableFlangerAction(DeckActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(final ActionEvent e) {
        actions.controller.getFlangerButton().setSelected(false);
    }
}
