package com.solvato.midi.denon.sc2000;

import com.solvato.preferences.midi.MidiPreferences;

public class MidiPreferences_Denon_DNSC2000 extends MidiPreferences
{
	private static MidiPreferences_Denon_DNSC2000 instance;

	/**
	 * Synchronized so that two threads calling this first still end up with one shared instance.
	 */
	public synchronized static MidiPreferences_Denon_DNSC2000 getInstance()
	{
		if (instance == null)
		{
			instance = new MidiPreferences_Denon_DNSC2000();
		}
		return instance;
	}

	private MidiPreferences_Denon_DNSC2000()
	{
		init();
	}

	private void init()
	{
	}

	public final static String USE_RESET_EFFECTS_FUNCTION = "use_reset_effects_function";

	/**
	 * If true, only the effect units channel buttons / selector buttons for all four channels switch the
	 * units on and off. If false, each fx buttons reset the effect units with the loop in size
	 * setting
	 */
	public boolean isUseResetEffectsFunction()
	{
		// With no value set, the reset effects function is on.
		return d.getBoolean(USE_RESET_EFFECTS_FUNCTION, true);
	}

	public void setUseResetEffectsFunction(boolean b)
	{
		d.putBoolean(USE_RESET_EFFECTS_FUNCTION, b);
	}
}
