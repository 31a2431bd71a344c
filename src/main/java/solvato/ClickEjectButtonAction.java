package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClickEjectButtonAction extends AbstractAction {
    final DeckActions actions;
    
    ClickEjectButtonAction(DeckActions actions) {
        this.actions=actions;
    }

    public void actionPerformed(final ActionEvent e) {
        // doClick(0) fires the eject button's action at once, with no press delay.
        actions.getPanel().getEjectButton().doClick(0);
    }
}
