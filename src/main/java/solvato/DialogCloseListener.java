/*
 * Button handler that disposes the given dialog and then terminates the whole JVM with status 0.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class DialogCloseListener implements ActionListener
{
	
	final JDialog dialog;
	
    DialogCloseListener(JDialog dialogP)
    {
    	dialog = dialogP;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        dialog.dispose();
        System.exit(0);
    }
    
}
