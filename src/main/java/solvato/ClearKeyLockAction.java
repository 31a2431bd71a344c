/*
 * Clears the shared keyLock flag on DeckActions and deselects the controller's high kill button,
 * each time it runs, even when already clear.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClearKeyLockAction extends AbstractAction { 
    final DeckActions actions;
    
    ClearKeyLockAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        actions.keyLock=false;
        actions.controller.getHighKillButton().setSelected(false);
    }
}
