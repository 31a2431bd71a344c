/*
 * Moves the resonance knob of the left or right mixer panel by 5 per message; the data byte only
 * gives the direction around 64.
 */
package solvato;

/**
 * The resonance knob of a DP2 deck in fine steps.
 */
class KnobFineStepResonanceAction extends ActionHandler {
   final DP2MixerController controller;

   KnobFineStepResonanceAction( DP2MixerController controller ) {
      this.controller = controller;
   }

   @Override
   public void handle( MidiEvent event, int deck ) {
      int value = event.getData2();
      Object placeholder = null;
      AbstractMixerSlider knob;
      // Deck 1 uses the left panel; every other deck uses the right.
      if ( deck == 1 ) {
         knob = MixerPanel2.getInstance().getLeftPanel().getResonanceKnob();
      }
      else {
         knob = MixerPanel2.getInstance().getRightPanel().getResonanceKnob();
      }

      int maximum = knob.getMaximum();
      knob.getMinimum();
      int step = 5;
      // Above 64 steps up by 5 and below 64 steps down by 5. Exactly 64 sets the knob to 64.
      if ( value > 64 ) {
         // Near the ends the result clamps to the maximum going up, and to 0 going down.
         if ( knob.getValue() >= maximum - step ) {
            value = maximum;
         }
         else {
            value = knob.getValue() + step;
         }
      }
      else if ( value < 64 ) {
         if ( knob.getValue() <= step ) {
            value = 0;
         }
         else {
            value = knob.getValue() - step;
         }
      }

      // The floor is 0 rather than the knob's minimum. With a maximum of 127, a value of 126
      // stepping up gives 127, 20 gives 25, and 6 stepping down gives 1.
      knob.setValue( value );
   }
}
