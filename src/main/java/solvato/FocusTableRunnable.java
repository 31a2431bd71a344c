package solvato;

class FocusTableRunnable implements Runnable
{
   final FocusTableHandler owner;
   FocusTableRunnable(FocusTableHandler owner)
   {
      this.owner = owner;
   }

   public void run()
   {
      TrackTable tracks = FilearchivePanel.getInstance().getFilearchiveModel();

      // select first row if the user has not yet selected any row so far
      if(tracks.getSelectedRow() < 0)
      {
         if(tracks.getRowCount() > 0)
         {
            tracks.selectFirstRow();
         }
      }

      FocusOrderPolicy.getInstance().setFocus(tracks);
   }
}
