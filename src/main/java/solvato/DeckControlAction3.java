/*
 * Resets the low EQ slider, on the left panel for deck 1 and the right panel for any other deck,
 * by queueing DeckControlRunnable3 on the Swing event thread.
 */
package solvato;

import javax.swing.SwingUtilities;

class DeckControlAction3 extends AbstractMidiAction {
   DeckControlAction3(DenonSc2000Controller owner) {
      this.owner = owner;
   }

   @Override
   public void handle(MidiMessage2 message, int deck) {
      EqSlider slider;
      if(deck == 1) {
         slider = MixerPanel2.getInstance().getLeftPanel().getEqLow();
      } else {
         slider = MixerPanel2.getInstance().getRightPanel().getEqLow();
      }

      SwingUtilities.invokeLater(new DeckControlRunnable3(this, slider));
   }

   final DenonSc2000Controller owner;
}
