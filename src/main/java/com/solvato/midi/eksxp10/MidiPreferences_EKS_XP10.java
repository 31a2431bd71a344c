/*
 * Keeps this controller's jogwheel pitch offset as a double under jogwheel.pitchoffset on one
 * lazily created shared instance, overriding the inherited getter and setter so both use this
 * class's key, and ignores preference change events.
 */
package com.solvato.midi.eksxp10;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.prefs.PreferenceChangeEvent;

public class MidiPreferences_EKS_XP10 extends MidiPreferences
{
	private static MidiPreferences_EKS_XP10 instance;

	public synchronized static MidiPreferences_EKS_XP10 getInstance()
	{
		if (instance == null)
		{
			instance = new MidiPreferences_EKS_XP10();
		}
		return instance;
	}

	private MidiPreferences_EKS_XP10()
	{
		init();
	}

	private void init()
	{
	}

	@Override
	public void preferenceChange(PreferenceChangeEvent evt)
	{
	}

	@Override
	protected int getKeyCount()
	{
		return 1;
	}

	@Override
	protected void createDefaultPreferences()
	{
		// Writes back the getter's result, so an unset offset ends up stored as 2.0.
		setJoghweelPitchOffset(getJogwheelPitchOffset());
	}

	@Override
	public double getJogwheelPitchOffset()
	{
		return d.getDouble(JOGWHEEL_PITCH_OFFSET_KEY, 2.0D);
	}

	@Override
	public void setJoghweelPitchOffset(double joghweelPitchOffset)
	{
		this.d.putDouble(JOGWHEEL_PITCH_OFFSET_KEY, joghweelPitchOffset);
	}

	public static final String JOGWHEEL_PITCH_OFFSET_KEY = "jogwheel.pitchoffset";
}
