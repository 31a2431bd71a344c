/*
 * Turns closing a progress dialog's window into dialog.cancel(), the same path the cancel button
 * takes: the dialog is marked cancelled and disposed.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ProgressDialogCloseListener extends WindowAdapter
{

    final ProgressDialog5 dialog;

    ProgressDialogCloseListener(ProgressDialog5 dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e)
    {
        dialog.cancel();
    }
}
