/*
 * Passes every event for a deck, whatever its data2, to MidiConsoleBinding.loadOrSaveCuePoint with
 * cue slot 2.
 */
package solvato;

class ChannelSelectAction2 extends ActionHandler {
   final MidiConsoleBinding controller;

   ChannelSelectAction2( MidiConsoleBinding controller ) {
      this.controller = controller;
   }

   @Override
   public void handle( MidiEvent event, int deck ) {
      MidiConsoleBinding.loadOrSaveCuePoint( this.controller, deck, 2 );
   }
}
