/*
 * Sets the shared scratching flag and selects the mid kill button, but only when the flag is not
 * already set, so a repeated trigger does nothing; ClearScratchAction undoes both.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SelectScratchAction extends AbstractAction {
    final DeckActions actions;
    
    SelectScratchAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {        
        if (!actions.scratching) {
            actions.scratching=true;                       
            actions.controller.getMidKillButton().setSelected(true);
        }
    }
}
