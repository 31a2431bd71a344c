package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClearPitchLockAction extends AbstractAction {
    final DeckActions actions;
    
    ClearPitchLockAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        // Clears unconditionally, so the toggle is deselected even when the flag was already
        // false.
        actions.pitchLocked=false;
        actions.controller.getResonanceButton().setSelected(false);
    }
}
