package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetMixerAction extends AbstractAction {
    final DeckActions actions;
    
    ResetMixerAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        // Bound to the file archive search key: shows the file archive's search dialog.
        MainWindow.getInstance().getContentPanel().getFileArchivePanel().showSearchPanel();
    }
}
