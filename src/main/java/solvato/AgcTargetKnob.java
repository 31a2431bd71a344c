/*
 * Shows and edits the AGC output gain as a raw value that is divided by 1000 and printed without a
 * unit, so the default of 1000 reads as 1.0.
 */
package solvato;

import javax.swing.event.ChangeEvent;

/**
 * Knob of the AGC panel for the output gain. It holds the raw value of the AGC settings dialog
 * (0 to 2000), so the dialog and the knob share one scale; turning the knob while it is
 * shown hands the value to the dialog, which applies the whole setting.
 */
public class AgcTargetKnob extends AbstractMixerSlider {

	public static final int DEFAULT_VALUE = 1000;

	private final AgcPanel panel;

	public AgcTargetKnob(AgcPanel panel)
	{
		super(null);
		this.panel = panel;
		setMinimum(0);
		setMaximum(2000);
		loadSkinByPath("master_effects/agc/knob[@id='target']");
		// The reset follows the range setting, so the default lies inside 0 to 2000.
		resetValue();
	}

	@Override
	public void resetValue()
	{
		setValue(DEFAULT_VALUE);
	}

	@Override
	public String getValueString()
	{
		return SkinKeyProvider.formatValue(getValue() / 1000.0);
	}

	@Override
	public void stateChanged(ChangeEvent e)
	{
		// Changes reach the panel only while the knob is showing.
		if (panel != null && isShowing())
		{
			panel.resetSettings();
		}
	}

	@Override
	public int updateCursor()
	{
		return getValue();
	}

	@Override
	public void saveState()
	{
	}
}
