/*
 * Holds four flags for this controller, namely sync buttons for the mixer file archive, direct
 * play mode, disabled crossfader and always-pitch-mode jogwheels, each false when unset, on one
 * lazily created shared instance; preference change events are ignored.
 */
package com.solvato.midi.maudio.xponent;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.prefs.PreferenceChangeEvent;

public class MidiPreferences_xponent extends MidiPreferences
{
	private static MidiPreferences_xponent instance;

	public synchronized static MidiPreferences_xponent getInstance()
	{
		if (instance == null)
		{
			instance = new MidiPreferences_xponent();
		}
		return instance;
	}

	private MidiPreferences_xponent()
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
		// Reads and writes back the crossfader flag, so it is stored as false when unset; the
		// other three flags stay unstored until their setters run.
		setDisableCrossfader(isDisableCrossfafer());
	}

	/**
	 * The string, not the constant's name, is the stored key, so renaming the constant is harmless
	 * but editing the string loses access to values stored under the old key.
	 */
	public final static String USE_SYNC_BUTTONS_KEY = "use_sync_buttons_for_mixer_filearchive";

	public boolean isUseSyncButtonsForMixerFileArchive()
	{
		return d.getBoolean(USE_SYNC_BUTTONS_KEY, false);
	}

	public void setUseDirectPlayMode(boolean b)
	{
		d.putBoolean(USE_DIRECT_PLAY_MODE_KEY, b);
	}

	public void setUseSyncButtonsForMixerFileArchive(boolean b)
	{
		d.putBoolean(USE_SYNC_BUTTONS_KEY, b);
	}

	public final static String USE_DIRECT_PLAY_MODE_KEY = "use_direct_play_mode";

	public boolean isUseDirectPlayMode()
	{
		return d.getBoolean(USE_DIRECT_PLAY_MODE_KEY, false);
	}

	public final static String DISABLE_CROSSFADER_KEY =
			"disable_crossfader";

	public boolean isDisableCrossfafer()
	{
		return d.getBoolean(DISABLE_CROSSFADER_KEY, false);
	}

	public void setDisableCrossfader(boolean b)
	{
		d.putBoolean(DISABLE_CROSSFADER_KEY, b);
	}

	public final static String USE_PITCHMODE_FOR_JOGWHEELS_KEY = "use_pitchmode_for_jogwheels";

	public boolean isUseAlwaysPitchModeForJogwheels()
	{
		return d.getBoolean(USE_PITCHMODE_FOR_JOGWHEELS_KEY, false);
	}

	public void setUseAlwaysPitchModeForJogwheels(boolean b)
	{
		d.putBoolean(USE_PITCHMODE_FOR_JOGWHEELS_KEY, b);
	}
}
