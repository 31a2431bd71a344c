/*
 * Sets the shared quantized flag and selects the low kill button, but only when the flag is not
 * already set; ClearQuantizeAction undoes both.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SelectQuantizeAction extends AbstractAction {
    final DeckActions actions;
    
    SelectQuantizeAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        if (!actions.quantized) {
            actions.quantized=true;
            actions.controller.getLowKillButton().setSelected(true);
        }
    }    
}
