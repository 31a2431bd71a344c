/*
 * Keeps the jog mode of each jogwheel on one lazily created shared instance, keyed by prefix plus
 * wheel number; a wheel with no stored mode follows the system-wide vinyl setting.
 */
package com.solvato.midi.denon.mc6000;

import com.solvato.preferences.SystemPreferences;
import com.solvato.preferences.midi.MidiPreferences;

public class MidiPreferences_DenonMC6000 extends MidiPreferences
{
	private static MidiPreferences_DenonMC6000 instance;

	public synchronized static MidiPreferences_DenonMC6000 getInstance()
	{
		if (instance == null)
		{
			instance = new MidiPreferences_DenonMC6000();
		}
		return instance;
	}

	private MidiPreferences_DenonMC6000()
	{
	}

	public final static int JOGMODE_VINYL = 0, JOGMODE_CDJ = 1;
	public final static String JOGWHEEL_MODE_PREFIX = "jogwheel_mode.";

	public void setJogwheelMode(int jogwheel, int jogMode)
	{
		d.putInt(JOGWHEEL_MODE_PREFIX + jogwheel, jogMode);
	}

	public int getJogwheelMode(int jogwheel)
	{
		// Wheel 2 reads key jogwheel_mode.2; an unset wheel gets JOGMODE_VINYL or JOGMODE_CDJ
		// afresh on each call, so it tracks later changes to the vinyl setting.
		return d.getInt(JOGWHEEL_MODE_PREFIX + jogwheel, getJogmodeFromPreferences());
	}

	private int getJogmodeFromPreferences()
	{
		if (SystemPreferences.getInstance().isVinylMode())
		{
			return JOGMODE_VINYL;
		}
		else
		{
			return JOGMODE_CDJ;
		}
	}
}
