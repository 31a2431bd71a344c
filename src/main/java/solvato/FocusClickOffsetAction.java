/*
 * While the preview player window is visible, the control drives its fast-forward button and
 * passes doClick whether the value is at least 64. Otherwise a press at or above midiMax is handed
 * on to the change-focus action.
 */
package solvato;

class FocusClickOffsetAction extends AbstractMidiAction {
   FocusClickOffsetAction(MidiSamplerController deckPanel) {
      this.deckPanel = deckPanel;
   }

   @Override
   public void handle(MidiMessage2 message, int deck) {
      PreviewPlayerPanel previewPanel = PreviewPlayerPanel.getInstance();
      if(previewPanel != null && previewPanel.isWindowVisible()) {
         previewPanel.getFastForwardButton().doClick(message.getData2() >= 64);
      } else if(message.getData2() >= this.deckPanel.midiMax) {
         // The message object is changed in place, so the change-focus action sees midiFullRange,
         // where FocusClickAction sends 0.
         message.setMessage(message.getMessage().getChannel(), message.getCommand(), message.getData1(), this.deckPanel.midiFullRange);
         AbstractMidiAction action = (AbstractMidiAction)this.deckPanel.getActionMap().get(ActionName.ACTION_CHANGE_FOCUS);
         if(action != null) {
            action.handle(message, deck);
         }
      }

   }

   final MidiSamplerController deckPanel;
}
