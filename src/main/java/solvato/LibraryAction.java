/*
 * Sends the event's second data byte to the master volume slider through setScaledValue2, whatever
 * the deck.
 */
package solvato;

class LibraryAction extends ActionHandler {
   final MixerController o;

   LibraryAction(MixerController owner){
      this.o=owner;
   }

   @Override
   public void handle(MidiEvent evt, int deck) {
	int value = evt.getData2();
	MasterEffectsPanel.getInstance().getVolumePanel().getVolumeSlider().setScaledValue2(value);
   }
}
