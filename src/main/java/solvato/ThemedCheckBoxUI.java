/*
 * Check box UI that turns off opacity and focus painting and applies the theme's label color and
 * small font. Look-and-feel values stay wherever the theme has none.
 */
package solvato;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicCheckBoxUI;

/**
 * Check box UI of the themed mode: transparent, with the theme's label color and font.
 */
public class ThemedCheckBoxUI extends BasicCheckBoxUI
{
	public void installDefaults(AbstractButton b)
	{
		super.installDefaults(b);
		b.setOpaque(false);
		b.setFocusPainted(false);
		if (ThemeManager.colorLabelFg != null)
			b.setForeground(ThemeManager.colorLabelFg);
		if (ThemeManager.getInstance().fontSmall != null)
			b.setFont(ThemeManager.getInstance().fontSmall);
	}
}
