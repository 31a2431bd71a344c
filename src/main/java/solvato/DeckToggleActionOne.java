/*
 * Flips the high kill button on every event, whatever its data value. Controller 1 uses the left
 * panel, controller 2 the right, and any other controller number leaves tov null so nothing
 * changes.
 */
package solvato;

class DeckToggleActionOne extends ActionHandler {
   final MixerController o;

   DeckToggleActionOne(MixerController owner){
      this.o=owner;
   }

   @Override
   public void handle(MidiEvent event, int controller) {
      int value = event.getData2();
      ParameterControl tov = null;

      if (controller==1){
	     tov = MixerPanel2.getInstance().getLeftPanel().getHighKillButton();
      }else if (controller==2){
         tov = MixerPanel2.getInstance().getRightPanel().getHighKillButton();
      }
      if (tov != null) tov.setSelected(!tov.isSelected());
   }
}
