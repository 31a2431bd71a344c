package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
* Clicks the first trigger button of the panel
*/
class TriggerFirstButtonAction extends AbstractAction {
    final DeckActions bindings;

    TriggerFirstButtonAction(DeckActions bindings) {
        this.bindings = bindings;
    }

    /**
     * doClick fires the button's own listeners as if the user had clicked it.
     */
    public void actionPerformed(ActionEvent e) {
        bindings.getPanel().getPitchUpButton().doClick();
    }
}
