/*
 * Clears the shared quantized flag on DeckActions and deselects the controller's low kill button,
 * each time it runs, even when already clear.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClearQuantizeAction extends AbstractAction {
    final DeckActions actions;
    
    ClearQuantizeAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        actions.quantized=false;
        actions.controller.getLowKillButton().setSelected(false);
    }
}
