package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RunEmptyAction extends AbstractAction {
    final DeckActions actions;
    
    RunEmptyAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        // Passes an empty Runnable array, so loadSelected receives no extra tasks.
        actions.getPanel().loadSelected(new Runnable[] {});
    }
}
