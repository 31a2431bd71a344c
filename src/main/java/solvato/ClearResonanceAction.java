/*
 * Only sets the controller's resonance button to unselected; any further effect comes from the
 * button's listeners, and a button already clear stays clear.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Switches the deck's resonance off.
 */
class ClearResonanceAction extends AbstractAction {

    final DeckActions actions;

    ClearResonanceAction(DeckActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(final ActionEvent e) {
        actions.controller.getResonanceButton().setSelected(false);
    }
}
