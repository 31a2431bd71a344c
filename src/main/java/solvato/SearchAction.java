/*
 * Sends the second data byte to the left pan slider for deck 1 or lower and to the right pan
 * slider for deck 2 or higher, so decks below 1 update both sliders.
 */
package solvato;

class SearchAction extends ActionHandler {
   final MixerController o;

   SearchAction(MixerController owner){
      this.o=owner;
   }

   @Override
   public void handle(MidiEvent evt, int deck) {
   		int value = evt.getData2();

         if(deck<=1)
			MixerPanel2.getInstance().getLeftPanel().getPanSlider().setScaledValue2(value);
         if (deck>=2 || deck<1) //encapsulates no supplied channel
			MixerPanel2.getInstance().getRightPanel().getPanSlider().setScaledValue2(value);
   }
}
