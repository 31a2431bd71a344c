package solvato;

class SetTrackVolumeAction extends AbstractMidiAction {
   SetTrackVolumeAction(MidiSamplerController deckPanel) {
      this.deckPanel = deckPanel;
   }

   @Override
   public void handle(MidiMessage2 message, int deck) {
      int value = message.getData2();
      // The raw data byte (0..127) goes to the master volume knob.
      MasterEffectsPanel.getInstance().getVolumePanel().getVolumeSlider().setScaledValue2(value);
   }

   final MidiSamplerController deckPanel;
}
