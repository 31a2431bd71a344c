/*
 * Turns the deck's resonance on through the shared DeckActions. The resonanceActive flag it sets
 * there records the state, and the controller's resonance button is selected to show it.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EnableResonanceAction extends AbstractAction {
    final DeckActions actions;
    
    EnableResonanceAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        // The flag guard turns a repeated trigger into a no-op; DisableResonanceAction resets the
        // flag.
        if (!actions.resonanceActive) {
            actions.resonanceActive=true;
            actions.controller.getResonanceButton().setSelected(true);
        }
    }
}
