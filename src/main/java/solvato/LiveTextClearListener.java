/*
 * Empties the dialog's live text area and gives it focus, so the user can type new text at once.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LiveTextClearListener implements ActionListener
{
	final VideoMixDialog dialog;
	
	LiveTextClearListener(
		final VideoMixDialog dialog
	)
	{
		this.dialog = dialog;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		dialog.livetextArea.setText("");
		dialog.livetextArea.requestFocus();
	}
}
