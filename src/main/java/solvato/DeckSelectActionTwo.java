/*
 * Toggles the mid kill button, on the left panel for controller 1 and on the right panel
 * otherwise, only when the second data byte exceeds 64, so lower values do nothing.
 */
package solvato;

class DeckSelectActionTwo extends ActionHandler {
   final Bcd2000Controller o;

   DeckSelectActionTwo(Bcd2000Controller owner){
      this.o=owner;
   }

   @Override
   public void handle(MidiEvent event, int controller){
		int value = event.getData2();
      ParameterControl tov = null;

      if (controller==1) {
	     tov = MixerPanel2.getInstance().getLeftPanel().getMidKillButton();
      }else{
         tov = MixerPanel2.getInstance().getRightPanel().getMidKillButton();
      }

      if (tov !=null){
         if (value > 64) tov.setSelected(!tov.isSelected());
      }

   }
}
