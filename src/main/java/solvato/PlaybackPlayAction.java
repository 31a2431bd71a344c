/*
 * Switches the main mode toolbar to master mode when triggered, using the toolbar singleton rather
 * than any deck state.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PlaybackPlayAction  extends AbstractAction {
    final DeckActions actions;
    
    PlaybackPlayAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        MainModeToolbar.getInstance().showMasterMode();
    }
}
