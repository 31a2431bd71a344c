/*
 * Queues NudgeLevelRunnable2 on the Swing event thread to step the mid EQ slider, left panel for
 * deck 1 and right panel otherwise, by the encoder value.
 */
package solvato;

import javax.swing.SwingUtilities;

class NudgeLevelAction3 extends AbstractMidiAction {
   NudgeLevelAction3(DenonSc2000Controller owner) {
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

      SwingUtilities.invokeLater(new NudgeLevelRunnable2(this, message, slider));
   }

   final DenonSc2000Controller owner;
}
