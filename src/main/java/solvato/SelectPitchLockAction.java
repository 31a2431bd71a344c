package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SelectPitchLockAction extends AbstractAction {
    final DeckActions actions;
    
    SelectPitchLockAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        // The flag guard turns a repeated trigger into a no-op; ClearPitchLockAction resets the
        // flag.
        if (!actions.pitchLocked) {
            actions.pitchLocked=true;
            actions.controller.getResonanceButton().setSelected(true);
        }
    }
}
