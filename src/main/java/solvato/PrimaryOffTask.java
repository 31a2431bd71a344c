/*
 * Clears the highlight on the left deck's playlist view, reaching the controller through the
 * listener that queued it.
 */
package solvato;

class PrimaryOffTask implements Runnable
{
   PrimaryOffActionListener parent;
   PrimaryOffTask (PrimaryOffActionListener parent)
   {
      this.parent = parent;
   }
   
   public void run()
   {
      parent.controller.getLeftDeck().getPlaylist().getView().setHighlighted (false);
   }
}
