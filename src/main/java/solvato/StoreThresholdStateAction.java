package solvato;

class StoreThresholdStateAction extends AbstractMidiAction {
   StoreThresholdStateAction(MidiSamplerController deckPanel) {
      this.deckPanel = deckPanel;
   }

   @Override
   public void handle(MidiMessage2 message, int deck) {
      // A value at or above midiCenter counts as pressed. The state is stored per deck before
      // refreshDeckLeds runs.
      boolean pressed = message.getData2() >= this.deckPanel.midiCenter;
      this.deckPanel.shiftStates.put(deck, pressed);
      this.deckPanel.refreshDeckLeds(deck);
   }

   final MidiSamplerController deckPanel;
}
