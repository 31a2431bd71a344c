/*
 * Handles the activation dialog's window close: after a successful activation the whole
 * application quits through MainWindow; otherwise only the dialog is disposed.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ActivationWindowListener extends WindowAdapter
{
    final ActivationDialog2 dialog;

    ActivationWindowListener(ActivationDialog2 dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e)
    {
        if (dialog.activated)
        {
            MainWindow.getInstance().quit(true);
        }
        else
        {
            dialog.closeDialog();
        }

    }
}
