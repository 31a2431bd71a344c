/*
 * While the preview player window is visible, the control drives its rewind button and passes
 * doClick whether the value is at least 64. Otherwise a press at or above midiMax is rewritten to
 * value 0 and handed to the change-focus action.
 */
package solvato;

class FocusClickAction extends AbstractMidiAction {
   FocusClickAction(MidiSamplerController deckPanel) {
      this.deckPanel = deckPanel;
   }

   @Override
   public void handle(MidiMessage2 message, int deck) {
      PreviewPlayerPanel previewPanel = PreviewPlayerPanel.getInstance();
      if(previewPanel != null && previewPanel.isWindowVisible()) {
         previewPanel.getRewindButton().doClick(message.getData2() >= 64);
      } else if(message.getData2() >= this.deckPanel.midiMax) {
         message.setMessage(message.getMessage().getChannel(), message.getCommand(), message.getData1(), 0);
         AbstractMidiAction action = (AbstractMidiAction)this.deckPanel.getActionMap().get(ActionName.ACTION_CHANGE_FOCUS);
         // If no change-focus action is mapped, the press is dropped.
         if(action != null) {
            action.handle(message, deck);
         }
      }

   }

   final MidiSamplerController deckPanel;
}
