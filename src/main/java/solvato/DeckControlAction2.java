/*
 * Resets the mid EQ slider, on the left panel for deck 1 and the right panel for any other deck,
 * by queueing DeckControlRunnable2 on the Swing event thread.
 */
package solvato;

import javax.swing.SwingUtilities;

class DeckControlAction2 extends AbstractMidiAction {
   DeckControlAction2(DenonSc2000Controller owner) {
      this.owner = owner;
   }

   @Override
   public void handle(MidiMessage2 message, int deck) {
      EqSlider slider;
      if(deck == 1) {
         slider = MixerPanel2.getInstance().getLeftPanel().getEqMid();
      } else {
         slider = MixerPanel2.getInstance().getRightPanel().getEqMid();
      }

      SwingUtilities.invokeLater(new DeckControlRunnable2(this, slider));
   }

   final DenonSc2000Controller owner;
}
