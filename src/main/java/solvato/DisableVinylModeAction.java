/*
 * Swing action that clears the owner's vinylMode flag and deselects the controller's flanger
 * button without checking the current state, so repeating it leaves both off.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DisableVinylModeAction extends AbstractAction {
   final DeckActions owner;


   DisableVinylModeAction(final DeckActions parent) {
      this.owner = parent;
   }

   public void actionPerformed(final ActionEvent e) {
      this.owner.vinylMode = false;
      this.owner.controller.getFlangerButton().setSelected(false);
   }
}
