/*
 * Switches the main mode toolbar to mixer mode when triggered, using the toolbar singleton rather
 * than any deck state.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PlaybackStopAction  extends AbstractAction {
    final DeckActions actions;
    
    PlaybackStopAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        MainModeToolbar.getInstance().showMixerMode();
    }
}
