/*
 * Queues NudgeLevelRunnable on the Swing event thread to step the high EQ slider, left panel for
 * deck 1 and right panel otherwise, by the encoder value.
 */
package solvato;

import javax.swing.SwingUtilities;

class NudgeLevelAction2 extends AbstractMidiAction {
   NudgeLevelAction2(DenonSc2000Controller owner) {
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

      SwingUtilities.invokeLater(new NudgeLevelRunnable(this, message, slider));
   }

   final DenonSc2000Controller owner;
}
