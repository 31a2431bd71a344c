/*
 * Sets the controller's flagSet to true for data values below 64 and false otherwise.
 */
package solvato;

class SetFlagAction extends AbstractMidiAction {
   SetFlagAction(MidiSamplerController deckPanel) {
      this.deckPanel = deckPanel;
   }

   @Override
   public void handle(MidiMessage2 message, int deck) {
      this.deckPanel.flagSet = message.getData2() < 64;
   }

   final MidiSamplerController deckPanel;
}
