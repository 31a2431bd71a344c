/*
 * Sets the resonance button of the DeckActions' controller to selected; repeated actions keep it
 * on and never switch it off.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Switches the deck's resonance on.
 */
class SelectResonanceAction extends AbstractAction {

    final DeckActions actions;

    SelectResonanceAction(DeckActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(final ActionEvent e) {
        actions.controller.getResonanceButton().setSelected(true);
    }
}
