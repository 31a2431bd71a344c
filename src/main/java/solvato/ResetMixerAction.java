package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetMixerAction extends AbstractAction {
    final DeckActions actions;
    
    ResetMixerAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        // Builds the default layout first, then calls resetLayout on that result.
        MainWindow.getInstance().getContentPanel().buildDefaultLayout().resetLayout();
    }
}
