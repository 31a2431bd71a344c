/*
 * Reacts to a MIDI control by switching the toolbar to master mode and clicking the master EQ
 * button.
 */
package solvato;

class ActivateDefaultButtonAction extends AbstractMidiAction {
   ActivateDefaultButtonAction(MidiSamplerController deckPanel) {
      this.deckPanel = deckPanel;
   }

   @Override
   public void handle(MidiMessage2 message, int deck) {
      // Only values below midiCenter act, so higher values do nothing.
      if(message.getData2() < this.deckPanel.midiCenter) {
         MainModeToolbar.getInstance().showMasterMode();
         MasterEffectsPanel.getInstance().getEqPanel().getEqButton().doClick();
      }

   }

   final MidiSamplerController deckPanel;
}
