/*
 * Sets the shared keyLock flag and selects the high kill button, but only when the flag is not
 * already set; ClearKeyLockAction undoes both.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SelectKeyLockAction extends AbstractAction {
    final DeckActions actions;
    
    SelectKeyLockAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        if (!actions.keyLock) {
            actions.keyLock=true;
            actions.controller.getHighKillButton().setSelected(true);
        }
    }
}
