/*
 * Switches the main mode toolbar to archive mode when triggered, using the toolbar singleton
 * rather than any deck state.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PlaybackPauseAction extends AbstractAction {
    final DeckActions actions;
    
    PlaybackPauseAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        MainModeToolbar.getInstance().showArchiveMode();
    }
}
