/*
 * OK handler for the restart dialog's failure view; it only calls closeDialog(), which disposes
 * the dialog without a restart.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FailureOkListener
implements ActionListener
{
    final RestartDialog dialog;
    
	FailureOkListener(RestartDialog dialog)
	{
        this.dialog = dialog;
	}
	
    public void actionPerformed(ActionEvent event)
    {
        // Dialog ohne weitere Aktionen schließen
        dialog.closeDialog();
    }
}
