/*
 * Runs on the Swing thread to give keyboard focus to the library's group tree through the focus
 * order policy.
 */
package solvato;

class FatTreeRefreshTask implements Runnable
{
    final FatTreeFocusHandler handler;


    FatTreeRefreshTask(FatTreeFocusHandler handler)
    {
        this.handler = handler;
    }


    public void run()
    {
        FileArchiveTree fileArchiveTree = FilearchivePanel.getInstance().getGroupTree();

        FocusOrderPolicy.getInstance().setFocus(fileArchiveTree);
    }
}
