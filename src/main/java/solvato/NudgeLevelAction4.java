/*
 * Queues NudgeLevelRunnable3 on the Swing event thread to step the low EQ slider, left panel for
 * deck 1 and right panel otherwise, by the encoder value.
 */
package solvato;

import javax.swing.SwingUtilities;

class NudgeLevelAction4 extends AbstractMidiAction {
   NudgeLevelAction4(DenonSc2000Controller owner) {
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

      SwingUtilities.invokeLater(new NudgeLevelRunnable3(this, message, slider));
   }

   final DenonSc2000Controller owner;
}
