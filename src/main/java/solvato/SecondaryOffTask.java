/*
 * Clears the highlight on the right deck's playlist view, reaching the controller through the
 * listener that queued it.
 */
package solvato;

class SecondaryOffTask implements Runnable
{
   SecondaryOffActionListener parent;
   SecondaryOffTask (SecondaryOffActionListener parent)
   {
      this.parent = parent;
   }
   
   public void run()
   {
      parent.controller.getRightDeck().getPlaylist().getView().setHighlighted (false);
   }
}
