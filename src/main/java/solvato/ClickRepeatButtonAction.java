package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClickRepeatButtonAction extends AbstractAction {
    final DeckActions actions;
    
    ClickRepeatButtonAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        // The deck has no repeat button of its own: this toggles repeat as the loop menu's repeat
        // item does, a loop over the whole track (isLoopActive tells whether it is on).
        SoundPlayer player = actions.getPanel();
        player.resetLoop(!player.isLoopActive());
    }
}
