package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Track forward: clicks the deck's track forward button.
 */
class ClickKButtonAction extends AbstractAction {

    final DeckActions actions;

    ClickKButtonAction(DeckActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(final ActionEvent e) {
        actions.getPanel().getNudgeControls().doClick(0);
    }
}
