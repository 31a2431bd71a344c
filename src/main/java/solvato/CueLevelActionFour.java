/*
 * Passes the event's second data byte to the low EQ slider through setScaledValue2. Controller 1
 * uses the left panel's slider; any other controller value uses the right panel's.
 */
package solvato;

class CueLevelActionFour extends ActionHandler {
   final MixerController o;

   CueLevelActionFour(MixerController owner){
      this.o=owner;
   }

   @Override
   public void handle(MidiEvent event, int controller){
      int value = event.getData2();
      AbstractMixerSlider tov = null;
      
      if (controller==1)  {
         tov = MixerPanel2.getInstance().getLeftPanel().getEqLow();
      }else{
         tov = MixerPanel2.getInstance().getRightPanel().getEqLow();
      }
      tov.setScaledValue2(value);

   }
}
