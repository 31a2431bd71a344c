/*
 * Selects the main mode toolbar's preferences button; it only sets the selected state and does not
 * simulate a click.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SelectPreferencesButtonAction extends AbstractAction {
    final DeckActions actions;
    
    SelectPreferencesButtonAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        MainModeToolbar.getInstance().getPreferencesButton().setSelected(true);
    }
}
