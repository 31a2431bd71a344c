/*
 * Passes every event for a deck, whatever its data2, to MidiConsoleBinding.loadOrSaveLoopRange
 * with loop slot 0.
 */
package solvato;

class CueSelectAction0 extends ActionHandler {
   final MidiConsoleBinding controller;

   CueSelectAction0( MidiConsoleBinding controller ) {
      this.controller = controller;
   }

   @Override
   public void handle( MidiEvent event, int deck ) {
      MidiConsoleBinding.loadOrSaveLoopRange( this.controller, deck, 0 );
   }
}
