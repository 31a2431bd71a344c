/*
 * Dialog window for the import panel that keeps a reference back to the panel and does nothing
 * when shown or hidden.
 */
package solvato;

import java.awt.Frame;

class ImportDialogFrame extends BaseDialog
{
    final ImportDialog owner;

    ImportDialogFrame( ImportDialog owner, Frame frame )
    {
        super(frame);

        this.owner = owner;
    }


    @Override
    public void onShow()
    {
    }


    @Override
    public void onHide()
    {
    }

}
