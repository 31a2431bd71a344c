/*
 * Steps a deck's flanger slider by a fixed 15 per message: the data byte only gives the direction
 * around 64, never the size of the move.
 */
package solvato;

class KnobCoarseStepFlangerAction extends ActionHandler {
   final RadiusMidiController controller;

   KnobCoarseStepFlangerAction( RadiusMidiController controller ) {
      this.controller = controller;
   }

   @Override
   public void handle( MidiEvent event, int deck ) {
      int value = event.getData2();
      Object placeholder = null;
      AbstractMixerSlider knob;
      // Deck 1 uses the left panel; every other deck uses the right.
      if ( deck == 1 ) {
         knob = MixerPanel2.getInstance().getLeftPanel().getFlangerSlider();
      }
      else {
         knob = MixerPanel2.getInstance().getRightPanel().getFlangerSlider();
      }

      int maximum = knob.getMaximum();
      knob.getMinimum();
      int step = 15;
      // Above 64 steps up by 15 and below 64 steps down by 15. Exactly 64 sets the knob to 64.
      if ( value > 64 ) {
         // Clamps to the maximum going up and to 0 going down; for example, a value of 10 stepping
         // down gives 0.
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

      // Going down, the floor is 0 rather than the slider's minimum. With a maximum of 127, a
      // value of 113 stepping up gives 127 and 40 gives 55.
      knob.setValue( value );
   }
}
