/*
 * Runs the first timer of browseTimers2 from a button in scratch mode, and steps the focused
 * playlist otherwise.
 */
package solvato;

class DeckTimerToggleAltAction extends ActionHandler {
   final MidiConsoleBinding controller;

   DeckTimerToggleAltAction( MidiConsoleBinding controller ) {
      this.controller = controller;
   }

   @Override
   public void handle( MidiEvent event, int deck ) {
      int value = event.getData2();
      if ( this.controller.scratchMode ) {
         // If the timer slot is null the event is dropped.
         if ( this.controller.browseTimers2[0] != null ) {
            // At or above midiMax the timer starts unless already running; any lower value stops
            // it, so it runs between a high and a low event.
            if ( value >= this.controller.midiMax ) {
               if ( !this.controller.browseTimers2[0].isRunning() ) {
                  this.controller.browseTimers2[0].start();
               }
            }
            else if ( this.controller.browseTimers2[0].isRunning() ) {
               this.controller.browseTimers2[0].stop();
            }
         }
      }
      else {
         // Outside scratch mode every event, high or low, calls changeRowInFocusedPlaylist with
         // true.
         MidiConsoleBinding.changeRowInFocusedPlaylist( this.controller, true );
      }
   }
}
