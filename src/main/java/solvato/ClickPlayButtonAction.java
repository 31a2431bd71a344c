/*
 * Clicks the deck panel's play button with zero press time, so the button's own listeners run at
 * once.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClickPlayButtonAction extends AbstractAction {
    final DeckActions actions;
    
    ClickPlayButtonAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        actions.getPanel().getPlayButton().doClick(0);
    }
}
