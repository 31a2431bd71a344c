/*
 * Opens a font chooser titled with the button's text and preset to the stored live text font, then
 * stores the choice and applies it to the live text area.
 */
package solvato;

import com.l2fprod.common.swing.JFontChooser;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class LiveTextFontListener implements ActionListener
{
	final JButton fontButton;
	final VideoMixDialog dialog;
	
	LiveTextFontListener(
		final VideoMixDialog dialog,
		final JButton fontButton
	)
	{
		this.dialog = dialog;
		this.fontButton = fontButton;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		Font selectedFont = JFontChooser.showDialog(
			dialog, 
			fontButton.getText(), 
			dialog.preferences.getLivetextFont()
		);
			
		// On a null result nothing is stored or applied.
		if (selectedFont != null)
		{
			dialog.preferences.setLivetextFont(selectedFont);
			// The area gets the font back through getLivetextFont(true) rather than using
			// selectedFont directly.
			dialog.livetextArea.setFont(dialog.preferences.getLivetextFont(true));
		}
	}
}
