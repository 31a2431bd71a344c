/*
 * Extends the console preferences with a touchable-jogwheel flag that reads true when unset, and
 * gives this subclass its own lazily created shared instance, separate from the one the parent
 * caches.
 */
package com.solvato.midi.hercules.dj4set;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import java.util.prefs.PreferenceChangeEvent;

public class MidiPreferences_Hercules_DJ4Set extends MidiPreferences_HerculesConsole
{
	private static MidiPreferences_Hercules_DJ4Set instance;

	public synchronized static MidiPreferences_Hercules_DJ4Set getInstance()
	{
		if (instance == null)
		{
			instance = new MidiPreferences_Hercules_DJ4Set();
		}
		return instance;
	}

	/**
	 * Protected so further subclasses can chain to it; the parent constructor and its init run
	 * before this init.
	 */
	protected MidiPreferences_Hercules_DJ4Set()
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

	public static final String TOUCHABLE_JOGWHEEL_KEY = "touchable_jogwheel";

	public void setTouchableJogwheel(boolean flag)
	{
		d.putBoolean(TOUCHABLE_JOGWHEEL_KEY, flag);
	}

	public boolean isTouchableJogwheel()
	{
		return d.getBoolean(TOUCHABLE_JOGWHEEL_KEY, true);
	}
}
