package solvato;

class SetTrackVolumeAction extends AbstractMidiAction {
   SetTrackVolumeAction(MidiSamplerController deckPanel) {
      this.deckPanel = deckPanel;
   }

   @Override
   public void handle(MidiMessage2 message, int deck) {
      int value = message.getData2();
      // The raw data byte goes straight to setMasterLevel without any scaling here.
      MasterEffectsPanel.getInstance().getVolumePanel().getMasterSlider().setMasterLevel(value);
   }

   final MidiSamplerController deckPanel;
}
