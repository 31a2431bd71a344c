/*
 * Only selects the controller's flanger button. Unlike the cutoff and resonance actions it keeps
 * no flag, so every trigger selects the button again.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Switches the deck's flanger on.
 */
class EnableFlangerAction extends AbstractAction {

    final DeckActions actions;

    EnableFlangerAction(DeckActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(final ActionEvent e) {
        actions.controller.getFlangerButton().setSelected(true);
    }
}
