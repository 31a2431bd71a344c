package solvato;

class SampleSlotThreeOnAction extends AbstractMidiAction {
   SampleSlotThreeOnAction(MidiSamplerController deckPanel) {
      this.deckPanel = deckPanel;
   }

   @Override
   public void handle(MidiMessage2 message, int deck) {
      // isShiftActive picks slot 7 instead of slot 3. The message is ignored, and the
      // action gets a null event.
      if(this.deckPanel.isShiftActive(deck)) {
         KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT7_ON.key).actionPerformed(null);
      } else {
         KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT3_ON.key).actionPerformed(null);
      }

   }

   final MidiSamplerController deckPanel;
}
