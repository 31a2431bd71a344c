/*
 * On a full press (data2 at least midiMax), steps rows backward or through the focused playlist
 * depending on the controller's scratchMode.
 */
package solvato;

class CueAction extends ActionHandler {
   final MidiConsoleBinding controller;

   CueAction( MidiConsoleBinding controller ) {
      this.controller = controller;
   }

   @Override
   public void handle( MidiEvent event, int deck ) {
      if ( event.getData2() >= this.controller.midiMax ) {
         // Scratch mode moves to the previous row of the focused component; otherwise
         // changeRowInFocusedPlaylist runs with true.
         if ( this.controller.scratchMode ) {
            MidiConsoleBinding.selectPreviousRowInFocusedComponent( this.controller );
         }
         else {
            MidiConsoleBinding.changeRowInFocusedPlaylist( this.controller, true );
         }
      }
   }
}
