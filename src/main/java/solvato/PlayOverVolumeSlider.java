/*
 * Integer slider that shows its value as a percentage, both in its tooltip and in the panel title,
 * and uses a themed UI when the dark theme is active.
 */
package solvato;

class PlayOverVolumeSlider extends SkinnedIntSlider
{
	final SettingsPopup popup;

	PlayOverVolumeSlider(SettingsPopup popup, AudioPlayer p, int min, int max)
	{
		super(p,min, max);
		this.popup = popup;
	}

	public void readState()
	{

	}

	public void saveState()
	{
	}

	public String getToolTipText()
	{
		return getValueString();
	}

	public String getValueString()
	{
		// A value of 40 gives "40%".
		return String.valueOf(getValue()) + '%';
	}

	@Override
	public void updateUI()
	{
		if (Platform.isDarkTheme()) setUI(new ThemedSliderUI(this));
		else super.updateUI();
	}
}
