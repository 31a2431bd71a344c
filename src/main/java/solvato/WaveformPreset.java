/*
 * Defines four fixed waveform colour presets, each holding one ColorPalette with the split blend
 * style. The A and B variants differ only in the first colour, and the mix and search variants
 * differ only in the sixth. The colours built with true keep the alpha from the integer's top
 * byte.
 */
package solvato;

import java.awt.Color;

public enum WaveformPreset
{
	MIX_WAVEFORM_A(new ColorPalette(BlendStyle.STYLE_SPLITTED, new Color(16368143), Color.RED, new Color(60928), new Color(1070386380, true), Color.WHITE, new Color(1118481), new Color(2130706432, true))),
	MIX_WAVEFORM_B(new ColorPalette(BlendStyle.STYLE_SPLITTED, new Color(16704137), Color.RED, new Color(60928), new Color(1070386380, true), Color.WHITE, new Color(1118481), new Color(2130706432, true))),
	SEARCH_WAVEFORM_A(new ColorPalette(BlendStyle.STYLE_SPLITTED, new Color(16368143), Color.RED, new Color(60928), new Color(1070386380, true), Color.WHITE, new Color(2236962), new Color(2130706432, true))),
	SEARCH_WAVEFORM_B(new ColorPalette(BlendStyle.STYLE_SPLITTED, new Color(16704137), Color.RED, new Color(60928), new Color(1070386380, true), Color.WHITE, new Color(2236962), new Color(2130706432, true)));
	
	/**
	 * Public and non-final, so a reassignment is seen by every user of that constant.
	 */
	public ColorPalette style;
	
	public static WaveformPreset[] copyOfValues()
	{
		return values().clone();
	}
	
	public static WaveformPreset fromName(String name)
	{
		// Names must match a constant exactly; an unknown name throws IllegalArgumentException and
		// null throws NullPointerException.
		return Enum.valueOf(WaveformPreset.class, name);
	}
	
	private WaveformPreset(ColorPalette style)
	{
		this.style = style;
	}
}
