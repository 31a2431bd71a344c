/*
 * Starts the deck's scroll timer on a value above midiCenter and stops it on any other value, so
 * it runs between press and release.
 */
package solvato;

class LoopTimerAction extends ActionHandler {
   final RadiusMidiController controller;

   LoopTimerAction( RadiusMidiController controller ) {
      this.controller = controller;
   }

   @Override
   public void handle( MidiEvent event, int deck ) {
      if ( event.getData2() > this.controller.midiCenter ) {
         // deck is 1-based: deck 1 uses scrollTimers[0], deck 2 uses scrollTimers[1].
         if ( !this.controller.scrollTimers[deck - 1].isRunning() ) {
            this.controller.scrollTimers[deck - 1].start();
         }
      }
      else if ( this.controller.scrollTimers[deck - 1] != null && this.controller.scrollTimers[deck - 1].isRunning() ) {
         this.controller.scrollTimers[deck - 1].stop();
      }

   }
}
