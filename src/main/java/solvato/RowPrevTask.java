/*
 * Moves the playlist selection from the current row to the one before it.
 */
package solvato;

class RowPrevTask implements Runnable {
   final SoundPlayer player;
   final RowNavigateAction owner;

   RowPrevTask( RowNavigateAction owner, SoundPlayer player ) {
      this.owner = owner;
      this.player = player;
   }

   @Override
   public void run() {
      // The index is read before clearSelection, which would discard it; with row 4 selected, row
      // 3 ends up selected.
      int selectedRow = this.player.getPlaylist().getView().getSelectedRow();
      this.player.getPlaylist().getView().clearSelection();
      this.player.getPlaylist().getView().selectRow( selectedRow - 1, true );
   }
}
