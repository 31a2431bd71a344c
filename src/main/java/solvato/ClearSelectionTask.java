/*
 * Runnable that RowNavigateAction queues on the Swing event thread to clear the selection in the
 * given player's playlist view.
 */
package solvato;

class ClearSelectionTask implements Runnable {
   final SoundPlayer player;
   final RowNavigateAction owner;

   ClearSelectionTask( RowNavigateAction owner, SoundPlayer player ) {
      this.owner = owner;
      this.player = player;
   }

   @Override
   public void run() {
      this.player.getPlaylist().getView().clearSelection();
   }
}
