package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class StartRecordingAction extends AbstractAction {
   final DeckActions owner;


   StartRecordingAction(final DeckActions parent) {
      this.owner = parent;
   }

   public void actionPerformed(final ActionEvent e) {
      // initialized blocks a second start until StopRecordingAction clears it again.
      if (!this.owner.initialized) {
         this.owner.getPanel().getRecorder().startRecording();
         this.owner.initialized = true;
      }
   }
}
