/*
 * Shows and edits the AGC fade time as a number of milliseconds and prints it in seconds, so the
 * default of 5000 becomes 5000 / 1000.0 = 5.0 before formatting.
 */
package solvato;

import javax.swing.event.ChangeEvent;

/**
 * Knob of the AGC panel for the normalizer fade time. It holds the raw value of the AGC settings dialog
 * (100 to 20000), so the dialog and the knob share one scale; turning the knob while it is
 * shown hands the value to the dialog, which applies the whole setting.
 */
public class AgcDelayKnob extends AbstractMixerSlider {

	public static final int DEFAULT_VALUE = 5000;

	private final AgcPanel panel;

	public AgcDelayKnob(AgcPanel panel)
	{
		super(null);
		this.panel = panel;
		setMinimum(100);
		setMaximum(20000);
		loadSkinByPath("master_effects/agc/knob[@id='fadetime']");
		// The reset comes after the range is set, so the default of 5000 lies between 100 and
		// 20000.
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
		return SkinKeyProvider.formatValue(getValue() / 1000.0) + " s";
	}

	@Override
	public void stateChanged(ChangeEvent e)
	{
		// Only while the knob is shown; a value change on a hidden knob is not passed on to the
		// panel.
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
