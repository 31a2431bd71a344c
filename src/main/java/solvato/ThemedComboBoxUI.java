/*
 * Combo box UI that, after the basic defaults, sets the theme's table background and foreground
 * and its small font. Each is set only where the theme has a value.
 */
package solvato;

import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Combo box UI of the themed mode: the table colors and the small font of the theme.
 */
public class ThemedComboBoxUI extends BasicComboBoxUI
{
	protected void installDefaults()
	{
		super.installDefaults();
		if (ThemeManager.colorTableBg != null)
			comboBox.setBackground(ThemeManager.colorTableBg);
		if (ThemeManager.colorTableFg != null)
			comboBox.setForeground(ThemeManager.colorTableFg);
		if (ThemeManager.getInstance().fontSmall != null)
			comboBox.setFont(ThemeManager.getInstance().fontSmall);
	}
}
