/*
 * Selects all live text whenever the area gains focus, so new typing replaces it; losing focus
 * does nothing.
 */
package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class LiveTextFocusListener implements FocusListener
{
	final VideoMixDialog dialog;
	
	LiveTextFocusListener(
		final VideoMixDialog dialog
	)
	{
		this.dialog = dialog;
	}
	
	public void focusGained(FocusEvent e)
	{
		dialog.livetextArea.selectAll();
		dialog.livetextArea.requestFocus();
	}

	public void focusLost(FocusEvent e)
	{
	}
		
}
