/*
 * Swing action that clicks the owner's cue button with zero press time and then clears
 * initialized, which lets StartRecordingAction start playback again.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class StopRecordingAction extends AbstractAction {
   final DeckActions owner;


   StopRecordingAction(final DeckActions parent) {
      this.owner = parent;
   }

   public void actionPerformed(final ActionEvent e) {
      this.owner.getPanel().getCueButton().doClick(0);
      this.owner.initialized = false;
   }
}
