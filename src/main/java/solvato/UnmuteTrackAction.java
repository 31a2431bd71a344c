package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class UnmuteTrackAction extends AbstractAction {
   final DeckActions owner;


   UnmuteTrackAction(final DeckActions parent) {
      this.owner = parent;
   }

   public void actionPerformed(final ActionEvent e) {
      // Sets mute off for the owner's deck player, whatever its current state.
      MainWindow.getInstance()
        .getPlayerDeck()
        .getPlayer(this.owner.deck).setMuted(
        false);
   }
}
