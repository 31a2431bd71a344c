/*
 * Listener for the cancel button of a TaskProgressDialog. It calls dialog.cancel(), which marks
 * the dialog cancelled and disposes it.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TaskCancelListener implements ActionListener
{

    final TaskProgressDialog dialog;

    TaskCancelListener(TaskProgressDialog dialog)
    {
       this.dialog = dialog;
    }
    public void actionPerformed(ActionEvent e)
    {
        dialog.cancel();
    }
}
