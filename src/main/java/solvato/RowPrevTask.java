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
      // The row index is read before the selection is cleared, then index - 1 is selected.
      int selectedRow = this.player.getPlaylist().getTable().getSelectedRow();
      this.player.getPlaylist().getTable().clearSelection();
      this.player.getPlaylist().getTable().selectRow( selectedRow - 1, true );
   }
}
