/*
 * Passes every event for a deck, whatever its data2, to MidiConsoleBinding.loadOrSaveLoopRange
 * with loop slot 1.
 */
package solvato;

class CueSelectAction1 extends ActionHandler {
   final MidiConsoleBinding controller;

   CueSelectAction1( MidiConsoleBinding controller ) {
      this.controller = controller;
   }

   @Override
   public void handle( MidiEvent event, int deck ) {
      MidiConsoleBinding.loadOrSaveLoopRange( this.controller, deck, 1 );
   }
}
