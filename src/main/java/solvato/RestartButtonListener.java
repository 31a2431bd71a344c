/*
 * Restart button handler: calls restartApp(), which disposes the dialog and then calls
 * quitAfterConfirm() on the main window.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RestartButtonListener
implements ActionListener
{
    final RestartDialog dialog;
    
	RestartButtonListener(RestartDialog dialog)
	{
        this.dialog = dialog;
	}
	
    public void actionPerformed(ActionEvent event)
    {
        dialog.restartApp();
    }
}
