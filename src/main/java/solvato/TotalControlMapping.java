/*
 * Builds the table that turns Total Control MIDI messages into ActionName actions and keeps it in
 * step with the controller's preferences. createDefaults replaces the whole map and fills it with
 * fixed deck and mixer entries, plus entries whose targets depend on three preference values read
 * at build time: auto-DJ control, pitch button mode and crossfader disable. Because the object
 * registers itself as a preference listener, a change to the auto-DJ or crossfader key rebuilds
 * the table from scratch, while other keys leave it as it is.
 */
package solvato;

import com.solvato.midi.totalcontrol.MidiPreferences_TotalControl;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

/**
 * Mapping of the TotalControl-Keys and Axis to internal actions.
 */
public class TotalControlMapping extends MidiMapStore implements PreferenceChangeListener
{
	/**
	 * Singleton held after the first getPreferences call.
	 */
	private MidiPreferences_TotalControl preferences;

	public TotalControlMapping(String midiKey)
	{
		super(midiKey);
		// Registers for preference changes right after the base constructor, so later changes
		// reach preferenceChange.
		getPreferences().addPreferencesChangeListener(this);
	}

	public MidiPreferences_TotalControl getPreferences()
	{
		// The first call fetches the shared instance; later calls return the same one.
		if (preferences == null)
		{
			preferences = MidiPreferences_TotalControl.getInstance();
		}
		return preferences;
	}

	@Override
	protected void createDefaults()
	{
		// A new map each time, so a rebuild drops every entry put before and nothing from an older
		// table survives a preference change.
		mappings = new HashMap<>();

		// play and cue
		putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 67), ActionName.ACTION_SP_PLAY);
		putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 76), ActionName.ACTION_SP_PLAY);
		putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 51), ActionName.ACTION_SP_CUE);
		putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 60), ActionName.ACTION_SP_CUE);
		
		putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 11), ActionName.ACTION_SP_PITCH_FADER);
		putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 12), ActionName.ACTION_SP_PITCH_FADER);
				
		// The same four note messages are put again further down by the pitch button mode
		// switches, after these entries.
		putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 66), ActionName.ACTION_SP_PITCH_VALUE_UP);
		putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 70), ActionName.ACTION_SP_PITCH_VALUE_UP);
		putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 65), ActionName.ACTION_SP_PITCH_VALUE_DOWN);
		putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 69), ActionName.ACTION_SP_PITCH_VALUE_DOWN);
		
		// If autodj mode is activated, this button is for switching start auto-dj and mix the other
		// deck. otherwise for switching between cd and vinyl mode.
		MidiMessage2 modeSwitchMsg = new MidiMessage2(0, NOTE_ON_STATUS, 72);
		if (MidiPreferences_TotalControl.getInstance().isControlAutoDJ())
		{
			putMapping(modeSwitchMsg, ActionName.ACTION_MIXER_AUTODJ_AND_NEXT);
		}
		else
		{
			putMapping(modeSwitchMsg, ActionName.ACTION_SP_SWITCH_VINYL_CD_MODE);
		}

		// Mode 0 maps the pitch buttons to pitch bend, 1 to pitch value steps, 2 to search, and 3
		// to loop range decrease and loop activate; any other value matches no case and leaves
		// these keys with the entries above.
		int pitchRateMode = MidiPreferences_TotalControl.getInstance().getPitchButtonMode();
		
		// the pitch buttons are remapped depending on the pitch button mode
		MidiMessage2 midiMsg1 = new MidiMessage2(1, 0, NOTE_ON_STATUS, 65);
		switch (pitchRateMode)
		{
			case 0:
				putMapping(midiMsg1, ActionName.ACTION_SP_PITCH_BEND_DOWN);
				break;
			case 1:
				putMapping(midiMsg1, ActionName.ACTION_SP_PITCH_VALUE_DOWN);
				break;
			case 2:
				putMapping(midiMsg1, ActionName.ACTION_SP_SEARCH_BACKWARD);
				break;
			case 3:
				putMapping(midiMsg1, ActionName.ACTION_SP_SET_LOOP_RANGE_DECREASE);
				break;
		}

		MidiMessage2 midiMsg2 = new MidiMessage2(2, 0, NOTE_ON_STATUS, 69);
		switch (pitchRateMode)
		{
			case 0:
				putMapping(midiMsg2, ActionName.ACTION_SP_PITCH_BEND_DOWN);
				break;
			case 1:
				putMapping(midiMsg2, ActionName.ACTION_SP_PITCH_VALUE_DOWN);
				break;
			case 2:
				putMapping(midiMsg2, ActionName.ACTION_SP_SEARCH_BACKWARD);
				break;
			case 3:
				putMapping(midiMsg2, ActionName.ACTION_SP_SET_LOOP_RANGE_DECREASE);
				break;
		}

		// The up side: deck 1 note 66 and deck 2 note 70 get the up, forward or loop activate
		// counterpart of the actions given to notes 65 and 69.
		MidiMessage2 midiMsg3 = new MidiMessage2(1, 0, NOTE_ON_STATUS, 66);
		switch (pitchRateMode)
		{
			case 0:
				putMapping(midiMsg3, ActionName.ACTION_SP_PITCH_BEND_UP);
				break;
			case 1:
				putMapping(midiMsg3, ActionName.ACTION_SP_PITCH_VALUE_UP);
				break;
			case 2:
				putMapping(midiMsg3, ActionName.ACTION_SP_SEARCH_FORWARD);
				break;
			case 3:
				putMapping(midiMsg3, ActionName.ACTION_SP_SET_LOOP_ACTIVATE);
				break;
		}

		MidiMessage2 midiMsg4 = new MidiMessage2(2, 0, NOTE_ON_STATUS, 70);
		switch (pitchRateMode)
		{
			case 0:
				putMapping(midiMsg4, ActionName.ACTION_SP_PITCH_BEND_UP);
				break;
			case 1:
				putMapping(midiMsg4, ActionName.ACTION_SP_PITCH_VALUE_UP);
				break;
			case 2:
				putMapping(midiMsg4, ActionName.ACTION_SP_SEARCH_FORWARD);
				break;
			case 3:
				putMapping(midiMsg4, ActionName.ACTION_SP_SET_LOOP_ACTIVATE);
				break;
		}

		// Looping
		putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 73), ActionName.ACTION_SP_SET_LOOP_IN);
		putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 77), ActionName.ACTION_SP_SET_LOOP_IN);
		putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 74), ActionName.ACTION_SP_SET_LOOP_OUT);
		putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 78), ActionName.ACTION_SP_SET_LOOP_OUT);

		// SyncBPM
		putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 64), ActionName.ACTION_SP_SYNC_BPM);
		putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 71), ActionName.ACTION_SP_SYNC_BPM);

		// Headphone Mix
		putMapping(new MidiMessage2(0, CONTROL_CHANGE_STATUS, 22), ActionName.ACTION_MIXER_PFL_MIX);

		// Mixer EQ low
		putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 20), ActionName.ACTION_MIXER_EQ_LOW);
		putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 21), ActionName.ACTION_MIXER_EQ_LOW);
		putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 83), ActionName.ACTION_MIXER_EQ_LOW_KILL);
		putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 84), ActionName.ACTION_MIXER_EQ_LOW_KILL);

		// Mixer EQ mid
		putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 18), ActionName.ACTION_MIXER_EQ_MID);
		putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 19), ActionName.ACTION_MIXER_EQ_MID);
		putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 85), ActionName.ACTION_MIXER_EQ_MID_KILL);
		putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 81), ActionName.ACTION_MIXER_EQ_MID_KILL);

		// Mixer EQ high
		putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 16), ActionName.ACTION_MIXER_EQ_HIGH);
		putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 17), ActionName.ACTION_MIXER_EQ_HIGH);
		putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 80), ActionName.ACTION_MIXER_EQ_HIGH_KILL);
		putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 82), ActionName.ACTION_MIXER_EQ_HIGH_KILL);

		// Volume
		putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 8), ActionName.ACTION_MIXER_VOLUME);
		putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 9), ActionName.ACTION_MIXER_VOLUME);

		// crossfader
		if (!MidiPreferences_TotalControl.getInstance().isDisableCrossfafer())
		{
			putMapping(new MidiMessage2(0, CONTROL_CHANGE_STATUS, 10), ActionName.ACTION_MIXER_CROSSFADER);
		}

		// jogwheel
		putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 25), ActionName.ACTION_SP_JOGWHEEL);
		putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 24), ActionName.ACTION_SP_JOGWHEEL);

		// Gain
		putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 13), ActionName.ACTION_MIXER_GAIN);
		putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 14), ActionName.ACTION_MIXER_GAIN);

		// Effect 1 controllers
		putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 0), ActionName.ACTION_MIXER_EFFECTS_FLANGER);
		putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 1), ActionName.ACTION_MIXER_EFFECTS_CUTOFF);
		putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 2), ActionName.ACTION_MIXER_EFFECTS_RESONANCE);
		putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 49), ActionName.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 50), ActionName.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
		putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 57), ActionName.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);

		// Effect 2
		putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 4), ActionName.ACTION_MIXER_EFFECTS_FLANGER);
		putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 5), ActionName.ACTION_MIXER_EFFECTS_CUTOFF);
		putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 6), ActionName.ACTION_MIXER_EFFECTS_RESONANCE);
		putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 53), ActionName.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 54), ActionName.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
		putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 61), ActionName.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);

		// tool-switch
		putMapping(new MidiMessage2(0, NOTE_ON_STATUS, 4), ActionName.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);

		// Console mode switch
		putMapping(new MidiMessage2(0, NOTE_ON_STATUS, 10), ActionName.ACTION_MIDI_CHANGE_CONSOLE_MODE);

		// Switch the rate switch/pitch fader mode
		putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 56), ActionName.ACTION_SP_SWITCH_PITCH_TIME);
		putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 63), ActionName.ACTION_SP_SWITCH_PITCH_TIME);

		// Master Volume
		putMapping(new MidiMessage2(0, CONTROL_CHANGE_STATUS, 23), ActionName.ACTION_MIXER_MASTER_VOLUME);

		// browser
		putMapping(new MidiMessage2(0, CONTROL_CHANGE_STATUS, 26), ActionName.ACTION_PL_SCROLL);
		putMapping(new MidiMessage2(0, NOTE_ON_STATUS, 79), ActionName.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE);

		// set focused player
		putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 75), ActionName.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1);
		putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 52), ActionName.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2);

		// cue
		putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 48), ActionName.ACTION_MIXER_MONITOR_ONOFF);
		putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 55), ActionName.ACTION_MIXER_MONITOR_ONOFF);
	}

	@Override
	public void preferenceChange(PreferenceChangeEvent e)
	{
		// Just these two keys rebuild the table; any other key leaves the current map unchanged.
		if (e.getKey().equals("control_auto_dj") || e.getKey().equals("disable_crossfader"))
		{
			// A rebuild reads each preference again, so all preference-driven entries are
			// refreshed, not just the one whose key changed.
			createDefaults();
		}
	}
}
