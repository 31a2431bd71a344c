/*
 * Label UI that makes labels transparent and applies the theme's label color and small font after
 * the basic defaults. Any value the theme leaves null is skipped.
 */
package solvato;

import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Label UI of the themed mode: transparent, with the theme's label color and font.
 */
public class ThemedLabelUI extends BasicLabelUI
{
	protected void installDefaults(JLabel c)
	{
		super.installDefaults(c);
		c.setOpaque(false);
		if (ThemeManager.colorLabelFg != null)
			c.setForeground(ThemeManager.colorLabelFg);
		if (ThemeManager.getInstance().fontSmall != null)
			c.setFont(ThemeManager.getInstance().fontSmall);
	}
}
