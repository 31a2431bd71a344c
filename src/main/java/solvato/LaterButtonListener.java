/*
 * Later button of the restart dialog: it closes the dialog through closeDialog() and does nothing
 * else.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LaterButtonListener
implements ActionListener
{
    final RestartDialog dialog;

    LaterButtonListener(RestartDialog dialog)
    {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event)
    {
        dialog.closeDialog();
    }
}
