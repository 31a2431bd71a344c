/*
 * Sets the pitch slider of the player for the event's deck to the event's second data byte,
 * through the silent setter.
 */
package solvato;

class BrowseAction extends ActionHandler {
   final Bcd2000Controller o;

   BrowseAction(Bcd2000Controller owner){
      this.o=owner;
   }

   @Override
   public void handle(MidiEvent event, int controller){
	  int position = event.getData2();
	  SoundPlayer player = o.getPlayer(controller);
	  player.getPitchSlider().setValueSilently(position, true);
   }
}
