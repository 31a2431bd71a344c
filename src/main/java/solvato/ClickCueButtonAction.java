/*
 * Clicks the deck panel's cue button with zero press time, so the button's own listeners run at
 * once.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClickCueButtonAction extends AbstractAction {
    final DeckActions actions;
    
    ClickCueButtonAction(DeckActions actions) {
        this.actions=actions;
    }

    public void actionPerformed(final ActionEvent e) {
        actions.getPanel().getCueButton().doClick(0);
    }
}
