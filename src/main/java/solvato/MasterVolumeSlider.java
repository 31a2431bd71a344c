/*
 * Master volume knob with values 0 to 200, reset to 200. Each change sends value × 50 to
 * FeatureFlags.setVolumeLevel. The tooltip shows the formatted value followed by the shortcut in
 * parentheses, and the value is kept in preferences.
 */
package solvato;

import javax.swing.event.ChangeEvent;

public class MasterVolumeSlider extends AbstractMixerSlider
{

	public MasterVolumeSlider()
	{
		super(null);
		setMinimum(0);
		setMaximum(200);
		// This 0 is immediately overridden by the reset to 200 in setupSlider.
		setValue(0);
		setupSlider();
		primarySettingKey = "master_gain_up";
		secondarySettingKey = "master_gain_down";
	}

	private void setupSlider()
	{
		loadSkinById("master_effects,volume_gain,knob", "master_volume");
		resetValue();
	}

	@Override
	public void resetValue()
	{
		setValue(200);
	}

	@Override
	public void stateChanged(ChangeEvent e)
	{
		FeatureFlags.setVolumeLevel(updateCursor());

	}

	/**
	 * 200 gives 10000, 100 gives 5000.
	 */
	@Override
	public int updateCursor()
	{
		return (getValue())*50;
	}

	/**
	 * With no shortcut, the tooltip is just the value.
	 */
	@Override
	public String getToolTipText()
	{
		String result = getValueString();
		String shortCut = getShortcutString();
		if(shortCut!=null){
			result += " ("+shortCut+")";
		}

		return result;
	}

	/**
	 * Formats value / 200, so 200 is 1 and 100 is 0.5.
	 */
	@Override
	public String getValueString()
	{
		return SkinKeyProvider.formatValue(((double) this.getValue()) / 200);
	}

	@Override
	public void readState()
	{
		setValue(preferences.getMasterVolume());
	}

	@Override
	public void saveState()
	{
		preferences.setMasterVolume(getValue());
	}

	@Override
	public void resetCursor()
	{
		resetValue();

	}

}
