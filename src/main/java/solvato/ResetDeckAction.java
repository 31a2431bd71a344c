/*
 * Clears the selection in the deck's playlist view at once on the calling thread, for any data2
 * value.
 */
package solvato;

class ResetDeckAction extends ActionHandler {
   final MidiConsoleBinding controller;

   ResetDeckAction( MidiConsoleBinding controller ) {
      this.controller = controller;
   }

   @Override
   public void handle( MidiEvent event, int deck ) {
      DualSoundPlayer.getInstance().getPlayer( deck ).getPlaylist().getView().clearSelection();
   }
}
