/*
 * On a full press (data2 at least midiMax), steps rows forward or through the focused playlist
 * depending on the controller's scratchMode.
 */
package solvato;

class PlayPauseAction extends ActionHandler {
   final MidiConsoleBinding controller;

   PlayPauseAction( MidiConsoleBinding controller ) {
      this.controller = controller;
   }

   @Override
   public void handle( MidiEvent event, int deck ) {
      if ( event.getData2() >= this.controller.midiMax ) {
         // Scratch mode moves to the next row of the focused component; otherwise
         // changeRowInFocusedPlaylist runs with false.
         if ( this.controller.scratchMode ) {
            MidiConsoleBinding.selectNextRowInFocusedComponent( this.controller );
         }
         else {
            MidiConsoleBinding.changeRowInFocusedPlaylist( this.controller, false );
         }
      }
   }
}
