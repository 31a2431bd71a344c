/*
 * Passes the event's second data byte to the high EQ slider through setScaledValue2. Controller 1
 * uses the left panel's slider; any other controller value uses the right panel's.
 */
package solvato;

class CueLevelActionTwo extends ActionHandler {
   final MixerController o;

   CueLevelActionTwo(MixerController owner){
      this.o=owner;
   }

   @Override
   public void handle(MidiEvent event, int controller){
      int value = event.getData2();
      AbstractMixerSlider tov = null;

      if (controller==1){
	     tov = MixerPanel2.getInstance().getLeftPanel().getEqHigh();
      }else{
         tov = MixerPanel2.getInstance().getRightPanel().getEqHigh();
      }

      tov.setScaledValue2(value);
   }
}
