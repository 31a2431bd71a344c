/*
 * Check-box UI on the skin radio-button base that reads its UIManager keys under the CheckBox.
 * prefix.
 */
package solvato;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public final class CheckBoxUI
    extends ButtonUIBase
{
	private static final String PREFIX = "CheckBox.";
	
	public static ComponentUI create(JComponent component)
	{
		return new CheckBoxUI();
	}


	public String getPropertyPrefix()
	{
		return PREFIX;
	}

	public void installDefaults(AbstractButton b)
	{
		super.installDefaults(b);
		// This runs after super.installDefaults, so the CheckBox.icon default is the value left in
		// icon.
		icon = UIManager.getIcon(getPropertyPrefix() + "icon");
	}
	
	
}
