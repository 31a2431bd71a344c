/*
 * Starts the deck's timer in scrollTimers2 on a value above midiCenter and stops it on any other
 * value, so it runs between press and release.
 */
package solvato;

class LoopTimerAltAction extends ActionHandler {
   final RadiusMidiController controller;

   LoopTimerAltAction( RadiusMidiController controller ) {
      this.controller = controller;
   }

   @Override
   public void handle( MidiEvent event, int deck ) {
      int value = event.getData2();
      this.controller.getDeck( deck );
      if ( value > this.controller.midiCenter ) {
         // deck is 1-based: deck 1 uses scrollTimers2[0], deck 2 uses scrollTimers2[1].
         if ( !this.controller.scrollTimers2[deck - 1].isRunning() ) {
            this.controller.scrollTimers2[deck - 1].start();
         }
      }
      else if ( this.controller.scrollTimers2[deck - 1] != null && this.controller.scrollTimers2[deck - 1].isRunning() ) {
         this.controller.scrollTimers2[deck - 1].stop();
      }

   }
}
