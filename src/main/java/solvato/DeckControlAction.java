/*
 * Resets the high EQ slider, on the left panel for deck 1 and the right panel for any other deck,
 * by queueing DeckControlRunnable on the Swing event thread.
 */
package solvato;

import javax.swing.SwingUtilities;

class DeckControlAction extends AbstractMidiAction {
   DeckControlAction(DenonSc2000Controller owner) {
      this.owner = owner;
   }

   @Override
   public void handle(MidiMessage2 message, int deck) {
      EqSlider slider;
      if(deck == 1) {
         slider = MixerPanel2.getInstance().getLeftPanel().getEqHigh();
      } else {
         slider = MixerPanel2.getInstance().getRightPanel().getEqHigh();
      }

      SwingUtilities.invokeLater(new DeckControlRunnable(this, slider));
   }

   final DenonSc2000Controller owner;
}
