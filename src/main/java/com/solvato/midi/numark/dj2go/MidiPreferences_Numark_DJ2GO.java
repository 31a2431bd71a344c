/*
 * Holds three flags for this controller, namely disabled crossfader, disabled jogwheels and AutoDJ
 * control, each false when unset, on one lazily created shared instance. Default creation writes
 * nothing and preference change events are ignored, so every flag stays unstored until its setter
 * runs.
 */
package com.solvato.midi.numark.dj2go;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.prefs.PreferenceChangeEvent;

public class MidiPreferences_Numark_DJ2GO extends MidiPreferences
{
	private static MidiPreferences_Numark_DJ2GO instance;

	public synchronized static MidiPreferences_Numark_DJ2GO getInstance()
	{
		if (instance == null)
		{
			instance = new MidiPreferences_Numark_DJ2GO();
		}
		return instance;
	}

	private MidiPreferences_Numark_DJ2GO()
	{
		init();
	}

	private void init()
	{
	}
	
	
	/**
	 * Left empty, so no flag gets written when defaults are created; reads still fall back to
	 * false.
	 */
	@Override
	protected void createDefaultPreferences()
	{
	}
	
	public boolean isDisableCrossfafer()
	{
		return d.getBoolean(DISABLE_CROSSFADER_KEY, false);
	}

	public void setDisableCrossfader(boolean b)
	{
		d.putBoolean(DISABLE_CROSSFADER_KEY, b);
	}
	
	/**
	 * Read independently of the crossfader flag, so both may be true at once.
	 */
	public boolean isDisableJogwheels()
	{
		return d.getBoolean(DISABLE_JOGWHEELS_KEY, false);
	}

	public void setDisableJogwheels(boolean b)
	{
		d.putBoolean(DISABLE_JOGWHEELS_KEY, b);
	}
	
	public final static String DISABLE_CROSSFADER_KEY = "disable_crossfader";
	public final static String DISABLE_JOGWHEELS_KEY = "disable_jogwheels";
	
	@Override
	public void preferenceChange(PreferenceChangeEvent evt)
	{
	}

	public void setControlAutoDJ(boolean b)
	{
		this.d.putBoolean(CONTROL_AUTO_DJ_KEY, b);
	}

	public boolean isControlAutoDJ()
	{
		return d.getBoolean(CONTROL_AUTO_DJ_KEY, false);
	}
	
	public final static String CONTROL_AUTO_DJ_KEY = "control_auto_dj";
}
