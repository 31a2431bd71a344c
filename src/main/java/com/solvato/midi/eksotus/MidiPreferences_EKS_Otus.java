/*
 * Provides one lazily created preferences instance for this controller through a synchronized
 * getter; default creation stores the inherited jogwheel pitch offset as currently reported, and
 * preference change events are ignored.
 */
package com.solvato.midi.eksotus;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.prefs.PreferenceChangeEvent;

public class MidiPreferences_EKS_Otus extends MidiPreferences
{
	private static MidiPreferences_EKS_Otus instance;

	public synchronized static MidiPreferences_EKS_Otus getInstance()
	{
		if (instance == null)
		{
			instance = new MidiPreferences_EKS_Otus();
		}
		return instance;
	}

	private MidiPreferences_EKS_Otus()
	{
		init();
	}

	private void init()
	{
	}

	@Override
	protected void createDefaultPreferences()
	{
		// Read-then-write persists whatever the getter reports, a default included, so later reads
		// see a stored value.
		setJoghweelPitchOffset(getJogwheelPitchOffset());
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

	public static final String JOGWHEEL_PITCH_OFFSET_KEY = "jw.pitchoffset";
	public static final String JOGWHEEL_TOUCHED_KEY = "jw.touched";
}
