/*
 * Passes every event for a deck, whatever its data2, to MidiConsoleBinding.loadOrSaveCuePoint with
 * cue slot 4.
 */
package solvato;

class ChannelSelectAction4 extends ActionHandler {
   final MidiConsoleBinding controller;

   ChannelSelectAction4( MidiConsoleBinding controller ) {
      this.controller = controller;
   }

   @Override
   public void handle( MidiEvent event, int deck ) {
      MidiConsoleBinding.loadOrSaveCuePoint( this.controller, deck, 4 );
   }
}
