package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class UnmuteTrackAction extends AbstractAction {
   final DeckActions owner;


   UnmuteTrackAction(final DeckActions parent) {
      this.owner = parent;
   }

   public void actionPerformed(final ActionEvent e) {
      // Syncs the owner's deck to the other deck (tempo and phase), as its SYNC button does.
      MainWindow.getInstance()
        .getPlayerDeck()
        .getPlayer(this.owner.deck).syncToOther(
        false);
   }
}
