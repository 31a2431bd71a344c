/*
 * Run later on the Swing event thread, it asks the focus order policy to focus the file archive
 * group tree.
 */
package solvato;

class FocusTreeRunnable implements Runnable
{
   final FocusTreeHandler owner;
   FocusTreeRunnable(FocusTreeHandler owner)
   {
      this.owner = owner;
   }

   public void run()
   {
      FileArchiveTree tree = FilearchivePanel.getInstance().getGroupTree();
      FocusOrderPolicy.getInstance().setFocus(tree);
   }
}
