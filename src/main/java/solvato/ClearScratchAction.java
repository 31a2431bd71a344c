/*
 * Clears the shared scratching flag on DeckActions and deselects the controller's mid kill button,
 * each time it runs, even when already clear.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClearScratchAction extends AbstractAction {
    final DeckActions actions;
    
    ClearScratchAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        actions.scratching=false;
        actions.controller.getMidKillButton().setSelected(false);
    }
}
