/*
 * Moves the resonance knob by 5 for each relative-encoder tick, on the left panel for deck 1 and
 * the right panel otherwise. The change runs directly on the calling thread, not through the event
 * queue.
 */
package solvato;

class NudgeLevelAction extends AbstractMidiAction {
   NudgeLevelAction(DenonSc2000Controller owner) {
      this.owner = owner;
   }

   @Override
   public void handle(MidiMessage2 message, int deck) {
      byte step = 5;
      // A value of exactly 64 matches neither branch and is written to the knob unchanged.
      int value = message.getData2();
      Object previous = null;
      Object slider;
      if(deck == 1) {
         slider = MixerPanel2.getInstance().getLeftPanel().getResonanceKnob();
      } else {
         slider = MixerPanel2.getInstance().getRightPanel().getResonanceKnob();
      }

      int maximum = ((AbstractMixerSlider)slider).getMaximum();
      ((AbstractMixerSlider)slider).getMinimum();
      // relative encoder: below 64 steps up, above 64 steps down
      if(value < 64) {
         // With maximum 100 and a knob at 97, 97 >= 95, so the knob goes to 100 instead of 102.
         if(((AbstractMixerSlider)slider).getValue() >= maximum - step) {
            value = maximum;
         } else {
            value = ((AbstractMixerSlider)slider).getValue() + step;
         }
      } else if(value > 64) {
         // The lower bound is 0, not getMinimum; a knob at 3 goes to 0.
         if(((AbstractMixerSlider)slider).getValue() <= step) {
            value = 0;
         } else {
            value = ((AbstractMixerSlider)slider).getValue() - step;
         }
      }

      ((AbstractMixerSlider)slider).setValue(value);
   }

   final DenonSc2000Controller owner;
}
