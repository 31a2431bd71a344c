/*
 * Turns the deck's cutoff on through the shared DeckActions. It sets the cutoffActive flag there
 * and selects the controller's cutoff button, so a key binding or menu entry can switch it on
 * once.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EnableCutoffAction extends AbstractAction {
   final DeckActions owner;


   /**
    * The parent is kept rather than copied, so the flag written here is the same one the other
    * deck actions read.
    */
   EnableCutoffAction(final DeckActions parent) {
      this.owner = parent;
   }

   public void actionPerformed(final ActionEvent e) {
      // ignored if already active
      if (!this.owner.cutoffActive) {
         this.owner.cutoffActive = true;
         // Selecting the cutoff button mirrors cutoffActive, so the view matches the flag.
         this.owner.controller.getCutoffButton().setSelected(true);
      }
   }
}
