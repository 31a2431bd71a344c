/*
 * Clicks the deck panel's cue button with zero press time, so this action acts exactly like
 * ClickCueButtonAction.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClickStopButtonAction extends AbstractAction {
    final DeckActions actions;
    
    ClickStopButtonAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        actions.getPanel().getCueButton().doClick(0);
    }
}
