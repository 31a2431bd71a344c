/*
 * Text field UI that, after the basic defaults, sets the theme's table colors, caret and selection
 * colors and small font. It also replaces the border with a one pixel grid line plus 1 and 3 px
 * padding.
 */
package solvato;

import javax.swing.BorderFactory;
import javax.swing.text.JTextComponent;
import javax.swing.plaf.basic.BasicTextFieldUI;

/**
 * Text field UI of the themed mode: table colors of the theme and a one pixel grid colored line.
 */
public class ThemedTextFieldUI extends BasicTextFieldUI
{
	protected void installDefaults()
	{
		super.installDefaults();
		JTextComponent c = getComponent();
		if (ThemeManager.colorTableBg != null)
			c.setBackground(ThemeManager.colorTableBg);
		// The caret takes the text color so it stays visible on the table background.
		if (ThemeManager.colorTableFg != null) {
			c.setForeground(ThemeManager.colorTableFg);
			c.setCaretColor(ThemeManager.colorTableFg);
		}
		if (ThemeManager.colorSelectionBg != null)
			c.setSelectionColor(ThemeManager.colorSelectionBg);
		c.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(ThemeManager.colorGrid),
				BorderFactory.createEmptyBorder(1, 3, 1, 3)));
		if (ThemeManager.getInstance().fontSmall != null)
			c.setFont(ThemeManager.getInstance().fontSmall);
	}
}
