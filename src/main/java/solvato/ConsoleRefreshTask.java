/*
 * Runs on the Swing event thread, queued by ConsoleModeHandler, to move keyboard focus to the file
 * archive's group tree.
 */
package solvato;

class ConsoleRefreshTask implements Runnable
{
   ConsoleModeHandler parent;
   ConsoleRefreshTask (ConsoleModeHandler parent)
   {
      this.parent = parent;
   }
   
   public void run()
   {
      FileArchiveTree fileTree = FilearchivePanel.getInstance().getGroupTree();
      FocusOrderPolicy.getInstance().setFocus (fileTree);
   }
}
