package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClickRepeatButtonAction extends AbstractAction {
    final DeckActions actions;
    
    ClickRepeatButtonAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        // doClick(0) fires the repeat button's action at once, with no press delay.
        actions.getPanel().getRepeatButton().doClick(0);
    }
}
