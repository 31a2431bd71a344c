/*
 * Swing action that turns vinylMode on in the owning DeckActions and selects the controller's
 * flanger button to match.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EnableVinylModeAction extends AbstractAction {
   final DeckActions owner;


   EnableVinylModeAction(final DeckActions parent) {
      this.owner = parent;
   }

   public void actionPerformed(final ActionEvent e) {
      // ignored if already active
      if (!this.owner.vinylMode) {
         this.owner.vinylMode = true;
         // The button is selected only on the off-to-on transition, so the flag and the button
         // change together.
         this.owner.controller.getFlangerButton().setSelected(true);
      }
   }
}
