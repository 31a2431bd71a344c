package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClickEjectButtonAction extends AbstractAction {
    final DeckActions actions;
    
    ClickEjectButtonAction(DeckActions actions) {
        this.actions=actions;
    }

    public void actionPerformed(final ActionEvent e) {
        // The deck has no eject button of its own: ejecting unloads the deck's song.
        actions.getPanel().unloadSong();
    }
}
