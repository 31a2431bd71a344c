/*
 * Saves the uppercase toggle's state to preferences and, when it is switched on, converts the
 * existing live text and selects it; focus always returns to the text area.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LiveTextCaseListener implements ActionListener
{
	final VideoMixDialog dialog;
	
	LiveTextCaseListener(
		final VideoMixDialog dialog
	)
	{
		this.dialog = dialog;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		dialog.preferences.setLivetextUppercase(dialog.uppercaseButton.isSelected());
		
		if (dialog.uppercaseButton.isSelected())
		{
			// Text entered before the toggle was on is converted here, e.g. " hello " becomes
			// "HELLO".
			dialog.livetextArea.setText(dialog.livetextArea.getText().trim().toUpperCase());
			dialog.livetextArea.selectAll();
		}
		dialog.livetextArea.requestFocus();
	}
}
