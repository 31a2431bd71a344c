package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EnableLoopAction extends AbstractAction {
   final DeckActions owner;


   EnableLoopAction(final DeckActions parent) {
      this.owner = parent;
   }

   public void actionPerformed(final ActionEvent e) {
      // ignored if already active
      if (!this.owner.loopActive) {
         this.owner.loopActive = true;
         // Selecting the loop button mirrors loopActive, so the view matches the flag.
         this.owner.controller.getCutoffButton().setSelected(true);
      }
   }
}
