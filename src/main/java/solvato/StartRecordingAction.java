package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class StartRecordingAction extends AbstractAction {
   final DeckActions owner;


   StartRecordingAction(final DeckActions parent) {
      this.owner = parent;
   }

   public void actionPerformed(final ActionEvent e) {
      // Plays from the cue point while the key is held; initialized blocks a second start until
      // StopRecordingAction (the release, which returns to the cue) clears it again.
      if (!this.owner.initialized) {
         this.owner.getPanel().getPlayButton().startPlayback();
         this.owner.initialized = true;
      }
   }
}
