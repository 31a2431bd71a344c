/*
 * Shows and edits the AGC compressor threshold. The stored value is positive and is printed
 * negated in decibels, so the default of 12000 reads as -12.0 dB and 60000 as -60.0 dB.
 */
package solvato;

import javax.swing.event.ChangeEvent;

/**
 * Knob of the AGC panel for the compressor threshold. It holds the raw value of the AGC settings dialog
 * (0 to 60000), so the dialog and the knob share one scale; turning the knob while it is
 * shown hands the value to the dialog, which applies the whole setting.
 */
public class AgcThresholdKnob extends AbstractMixerSlider {

	public static final int DEFAULT_VALUE = 12000;

	private final AgcPanel panel;

	public AgcThresholdKnob(AgcPanel panel)
	{
		super(null);
		this.panel = panel;
		setMinimum(0);
		setMaximum(60000);
		loadSkinByPath("master_effects/agc/knob[@id='threshold']");
		// The reset comes after the range is set, so 12000 falls inside 0 to 60000.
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
		return SkinKeyProvider.formatValue(-getValue() / 1000.0) + " dB";
	}

	@Override
	public void stateChanged(ChangeEvent e)
	{
		// A hidden knob passes no changes to the panel.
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
