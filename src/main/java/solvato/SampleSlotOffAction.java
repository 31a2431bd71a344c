package solvato;

class SampleSlotOffAction extends AbstractMidiAction {
   SampleSlotOffAction(MidiSamplerController deckPanel) {
      this.deckPanel = deckPanel;
   }

   @Override
   public void handle(MidiMessage2 message, int deck) {
      // isShiftActive picks slot 5 instead of slot 1. The message is ignored, and the
      // action gets a null event.
      if(this.deckPanel.isShiftActive(deck)) {
         KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT5_OFF.key).actionPerformed(null);
      } else {
         KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT1_OFF.key).actionPerformed(null);
      }

   }

   final MidiSamplerController deckPanel;
}
