/*
 * Clicks the deck panel's loop beat button with zero press time, running its listeners as a user
 * click would.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClickLoopButtonAction extends AbstractAction {
    final DeckActions actions;
    
    ClickLoopButtonAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        actions.getPanel().getLoopBeatButton().doClick(0);
    }
}
