/*
 * On a press above midiCenter, toggles function-keys mode for the event's deck; midiCenter and
 * below do nothing.
 */
package solvato;

class DeckSyncAction extends ActionHandler {
   final RadiusMidiController controller;

   DeckSyncAction( RadiusMidiController controller ) {
      this.controller = controller;
   }

   @Override
   public void handle( MidiEvent event, int deck ) {
      if ( event.getData2() > this.controller.midiCenter ) {
         this.controller.toggleFunctionKeysMode( deck );
      }
   }
}
