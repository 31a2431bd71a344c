package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Clears the live text while it has focus and content,
 * otherwise hides the dialog.
 */
class LiveTextEscapeAction extends AbstractAction 
{
	final VideoMixDialog dialog;
	
	LiveTextEscapeAction(final VideoMixDialog dialog)
	{
		super();
		this.dialog = dialog;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		// With focus on a non-empty area, the first Escape clears the text. The next Escape hides
		// the dialog.
		if (dialog.livetextArea.hasFocus() && dialog.livetextArea.getText().length() > 0)
		{
			dialog.livetextArea.setText("");
		}
		else
		{
			dialog.setVisible(false);
		}
	}
}
