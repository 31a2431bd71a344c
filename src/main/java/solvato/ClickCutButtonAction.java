package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClickCutButtonAction extends AbstractAction {
    final DeckActions actions;
    
    ClickCutButtonAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        // The next-track key fades over to the next song.
        MixerPanel2 mixer=MixerPanel2.getInstance();
        AutoDjController.getInstance().fadeToNextSong(null, new Runnable[] {});
    }
}
