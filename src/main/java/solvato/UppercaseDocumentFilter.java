/*
 * Uppercases every inserted or replacing string while the dialog's uppercase button is selected,
 * and passes text through unchanged otherwise. The button is read on each edit, so toggling it
 * affects the next keystroke or paste, while existing text stays as it is.
 */
package solvato;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class UppercaseDocumentFilter extends DocumentFilter 
{
	final VideoMixDialog dialog;
	
	protected UppercaseDocumentFilter(final VideoMixDialog dialog)
	{
		super();
		this.dialog = dialog;
	}
	
	@Override
	public void insertString(FilterBypass fb, int offset, String str, AttributeSet a) throws BadLocationException 
	{
		if (dialog.uppercaseButton.isSelected())
		{
			fb.insertString(offset, str.toUpperCase(), a);
		}
		else
		{	
			fb.insertString(offset, str, a);
		}			
	}
	
	@Override
	public void replace(FilterBypass fb, int offset, int length, String str, AttributeSet a) throws BadLocationException 
	{
		if (dialog.uppercaseButton.isSelected())
		{
			// Replacements are handled like insertions, so typed text and pasted text over a
			// selection follow the same rule.
			fb.replace(offset, length, str.toUpperCase(), a);
		}
		else
		{	
			fb.replace(offset, length, str, a);
		} 
	}
}
