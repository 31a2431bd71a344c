/*
 * Action that answers every event by calling doClick on the pitch-down button of the deck's panel.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
* Clicks the second trigger button of the panel
*/
class TriggerSecondButtonAction extends AbstractAction {
    final DeckActions bindings;

    TriggerSecondButtonAction(DeckActions bindings) {
        this.bindings = bindings;
    }

    public void actionPerformed(ActionEvent e) {
        bindings.getPanel().getPitchDownButton().doClick();
    }
}
