/*
 * Runnable that RowNavigateAction queues to move the player's playlist selection back one row
 * through selectPreviousRow(false).
 */
package solvato;

class ReverseSelectionTask implements Runnable {
   final SoundPlayer player;
   final RowNavigateAction owner;

   ReverseSelectionTask( RowNavigateAction owner, SoundPlayer player ) {
      this.owner = owner;
      this.player = player;
   }

   @Override
   public void run() {
      this.player.getPlaylist().getView().selectPreviousRow( false );
   }
}
