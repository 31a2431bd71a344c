/*
 * A button that applies its preferences skin entry whenever the UI updates, provided a skin is
 * set.
 */
package com.solvato.widgets;

import solvato.SkinnableButton;

public class WidgetChooserFooterPreferencesButton extends SkinnableButton
{
	@Override
	public void updateUI()
	{
		if (skin != null)
		{
			skinItNew("general/jbutton[@id='prefs']");
		}
	}

	public WidgetChooserFooterPreferencesButton()
	{
		updateUI();
	}
}
