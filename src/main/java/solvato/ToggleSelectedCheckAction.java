/*
 * Swing action that flips the selected state of the mixer's monitor toggle for the owner's deck:
 * the left state button for deck 1 and the right one for deck 2.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleSelectedCheckAction extends AbstractAction {
   final DeckActions owner;


   ToggleSelectedCheckAction(final DeckActions parent) {
      this.owner = parent;
   }

   public void actionPerformed(final ActionEvent e) {
      MonitorToggleButton btn = null;
      if (this.owner.deck == 1) {
         btn =
           MixerPanel2.getInstance().getCenterPanel().getLeftState();
      } else if (this.owner.deck == 2) {
         btn =
           MixerPanel2.getInstance().getCenterPanel().getRightState();
      }
      // Any other deck number leaves btn null, so the action then does nothing.
      if (btn != null) {
         btn.setSelected(!btn.isSelected());
      }
   }
}
