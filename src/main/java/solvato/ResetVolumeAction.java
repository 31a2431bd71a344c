/*
 * When the second data byte is above 64, calls resetLevel(0.0) on the waveform view of the player
 * for the event's deck.
 */
package solvato;

class ResetVolumeAction extends ActionHandler {
   final Bcd2000Controller o;

   ResetVolumeAction(Bcd2000Controller owner){
      this.o=owner;
   }

   @Override
   public void handle(MidiEvent event, int controller){
		int value = event.getData2();
      if (value > 64){
		 SoundPlayer p = o.getPlayer(controller);
         p.getWaveformView().resetLevel(0.0);
      }
   }
}
