/*
 * Stores a console controller's settings: a pitch/volume swap flag, jogwheel pitching offsets,
 * MIDI, sample cue, directory and table-focus modes, EQ/FX mode and button-use flags. Each getter
 * reads its key with a fixed default and each setter writes the value unchecked, so getters and
 * setters meet only through the shared keys. One lazily created instance is handed out by
 * getInstance, and preference change events are ignored.
 */
package com.solvato.midi.hercules.mk1;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.prefs.PreferenceChangeEvent;

public class MidiPreferences_HerculesConsole extends MidiPreferences
{
	private static MidiPreferences_HerculesConsole instance;

	public synchronized static MidiPreferences_HerculesConsole getInstance()
	{
		if (instance == null)
		{
			instance = new MidiPreferences_HerculesConsole();
		}
		return instance;
	}

	/**
	 * Public, unlike the sibling classes, so a subclass can chain to it; any direct construction
	 * yields an instance apart from the one getInstance caches.
	 */
	public MidiPreferences_HerculesConsole()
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
	protected void createDefaultPreferences()
	{
		// Reads then writes the swap flag, so an unset key is stored as false after default
		// creation.
		setSwapPitchVolume(isSwapPitchVolume());
	}

	public static final String CHANGE_PITCH_VOL_ALLOCATION_KEY = "change_pitch_vol_allocation";

	public void setSwapPitchVolume(boolean flag)
	{
		d.putBoolean(CHANGE_PITCH_VOL_ALLOCATION_KEY, flag);
	}

	public boolean isSwapPitchVolume()
	{
		return d.getBoolean(CHANGE_PITCH_VOL_ALLOCATION_KEY, false);
	}

	public static final String JOGWHEEL_PITCHING_OFFSET_KEY = "jpo";

	/**
	 * Unset reads give 5 here and 10 for the speed offset below; no range is enforced on either
	 * value.
	 */
	public int getJogwheelPitchingOffset()
	{
		return d.getInt(JOGWHEEL_PITCHING_OFFSET_KEY, 5);
	}

	public static final String JOGWHEEL_PITCHING_SPEED_OFFSET_KEY = "jpso";

	public int getJogwheelPitchingSpeedOffset()
	{
		return d.getInt(JOGWHEEL_PITCHING_SPEED_OFFSET_KEY, 10);
	}

	@Override
	protected int getKeyCount()
	{
		return 1;
	}

	public static final String SAMPLE_CUE_MODE_KEY = "sample_cue_mode";
	public static final int MODE_0 = 0, MODE_1 = 1;

	/**
	 * Unset reads give MODE_0; the key constant is declared further down, which works because it
	 * is a compile-time constant.
	 */
	public int getMidiMode()
	{
		return d.getInt(CHANGE_MIDI_MODE_KEY, MODE_0);
	}

	/** the console's MIDI mode, as getMidiMode */
	public int getConsoleMidiMode()
	{
		return getMidiMode();
	}

	public int getSampleCueMode()
	{
		return d.getInt(SAMPLE_CUE_MODE_KEY, MODE_0);
	}

	public final static String CHANGE_EQ_FX_MODE_KEY = "change_eq_fx_mode";

	/**
	 * Overrides the inherited EQ mode with this class's key; unset reads give true, so EQ mode is
	 * on by default.
	 */
	@Override
	public boolean isEqMode()
	{
		return d.getBoolean(CHANGE_EQ_FX_MODE_KEY, true);
	}

	public static final String USE_JOGWHEEL_PITCHING_SPEED_OFFSET_KEY = "ujpso";

	public boolean isUseJogwheelPitchingSpeedOffset()
	{
		return d.getBoolean(USE_JOGWHEEL_PITCHING_SPEED_OFFSET_KEY, true);
	}

	public static final String USE_TRACK_BUTTONS_FOR_SEARCHING_KEY = "use_track_buttons_for_searching";

	public boolean isUseTrackButtonsForSearching()
	{
		return d.getBoolean(USE_TRACK_BUTTONS_FOR_SEARCHING_KEY, true);
	}

	@Override
	public void setEqMode(boolean eqMode)
	{
		d.putBoolean(CHANGE_EQ_FX_MODE_KEY, eqMode);
	}

	public void setJogwheelPitchingOffset(int offset)
	{
		d.putInt(JOGWHEEL_PITCHING_OFFSET_KEY, offset);
	}

	public void setJogwheelPitchingSpeedOffset(int offset)
	{
		d.putInt(JOGWHEEL_PITCHING_SPEED_OFFSET_KEY, offset);
	}

	public static final String CHANGE_MIDI_MODE_KEY = "change_midi_mode";

	public void setMidiMode(int flag)
	{
		d.putInt(CHANGE_MIDI_MODE_KEY, flag);
	}

	public void setSampleCueMode(int flag)
	{
		d.putInt(SAMPLE_CUE_MODE_KEY, flag);
	}

	public void setUseJogwheelPitchingSpeedOffset(boolean flag)
	{
		d.putBoolean(USE_JOGWHEEL_PITCHING_SPEED_OFFSET_KEY, flag);
	}

	public static final String DIR_FILES_MODE_KEY = "dir_files_mode";
	public static final int DIR_MODE_0 = 0;
	public static final int DIR_MODE_1 = 1;

	public void setDirFilesMode(int mode)
	{
		d.putInt(DIR_FILES_MODE_KEY, mode);
	}

	/**
	 * Unset reads give DIR_MODE_1, not DIR_MODE_0.
	 */
	public int getDirFilesMode()
	{
		return d.getInt(DIR_FILES_MODE_KEY, DIR_MODE_1);
	}

	/**
	 * Stores any int as given; only FOCUS_MODE_0 to FOCUS_MODE_5 are defined, and unset reads give
	 * FOCUS_MODE_3.
	 */
	public void setFocusTable(int focus)
	{
		this.d.putInt(FOCUS_TABLE_KEY, focus);
	}

	public int getFocusTable()
	{
		return d.getInt(FOCUS_TABLE_KEY, MidiPreferences_HerculesConsole.FOCUS_MODE_3);
	}

	public static final int FOCUS_MODE_0 = 0;
	public static final int FOCUS_MODE_1 = 1;
	public static final int FOCUS_MODE_2 = 2;
	public static final int FOCUS_MODE_3 = 3;
	public static final int FOCUS_MODE_4 = 4;
	public static final int FOCUS_MODE_5 = 5;
	public static final String FOCUS_TABLE_KEY = "focus_table";

	public void setUseTrackButtonsForSearching(boolean b)
	{
		d.putBoolean(USE_TRACK_BUTTONS_FOR_SEARCHING_KEY, b);
	}

	/**
	 * Setter for the scratch-button flag read by isUseScratchButtonForAutoDJ, which gives false
	 * when unset.
	 */
	public void useScratchButtonForAutoDJ(boolean b)
	{
		d.putBoolean(USE_SCRATCH_BUTTON_FOR_AUTODJ_KEY, b);
	}

	public boolean isUseScratchButtonForAutoDJ()
	{
		return d.getBoolean(USE_SCRATCH_BUTTON_FOR_AUTODJ_KEY, false);
	}
	
	public static final String USE_SCRATCH_BUTTON_FOR_AUTODJ_KEY = "use_scratch_button_for_autodj";
}
