/*
 * Flips the mid kill button on every event, whatever its data value. Controller 1 uses the left
 * panel, controller 2 the right, and any other controller number leaves tov null so nothing
 * changes.
 */
package solvato;

class DeckToggleActionTwo extends ActionHandler {
   final MixerController o;

   DeckToggleActionTwo(MixerController owner){
      this.o=owner;
   }

   @Override
   public void handle(MidiEvent event, int controller) {
      int value = event.getData2();
      ParameterControl tov = null;

      if (controller==1){
	     tov = MixerPanel2.getInstance().getLeftPanel().getMidKillButton();
      }else if (controller==2) {
         tov = MixerPanel2.getInstance().getRightPanel().getMidKillButton();
      }
      
      if (tov !=null) tov.setSelected(!tov.isSelected());
   }
}
