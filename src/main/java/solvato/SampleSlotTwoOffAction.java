package solvato;

class SampleSlotTwoOffAction extends AbstractMidiAction {
   SampleSlotTwoOffAction(MidiSamplerController deckPanel) {
      this.deckPanel = deckPanel;
   }

   @Override
   public void handle(MidiMessage2 message, int deck) {
      // isShiftActive picks slot 6 instead of slot 2. The message is ignored, and the
      // action gets a null event.
      if(this.deckPanel.isShiftActive(deck)) {
         KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT6_OFF.key).actionPerformed(null);
      } else {
         KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT2_OFF.key).actionPerformed(null);
      }

   }

   final MidiSamplerController deckPanel;
}
