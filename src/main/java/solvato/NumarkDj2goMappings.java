/*
 * Default table from DJ2GO MIDI events to action names. createDefaults replaces the map with a
 * fresh HashMap and fills it. Each deck control gets one entry with deck 1 and one with deck 2, at
 * different note or controller numbers. The crossfader, master volume, PFL mix and browsing
 * entries use -1 in place of a deck number. Preference changes are received but ignored.
 */
package solvato;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

public class NumarkDj2goMappings extends MidiMapStore implements PreferenceChangeListener {

	public NumarkDj2goMappings(final String deviceKey) {
		super(deviceKey);
	}

	@Override
	protected void createDefaults() {
		// A new map is made on each call, so any earlier entries are dropped.
		mappings = new HashMap<MidiEvent, String>();
		// Play
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 59), ActionType.ACTION_SP_PLAY);
		// Each deck has its own numbers: play is note 59 on deck 1 and note 66 on deck 2.
		putMapping(new MidiEvent(2, 0, NOTE_ON_STATUS, 66), ActionType.ACTION_SP_PLAY);
		// Cue
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 51), ActionType.ACTION_SP_CUE);
		putMapping(new MidiEvent(2, 0, NOTE_ON_STATUS, 60), ActionType.ACTION_SP_CUE);
		// Sync BPM
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 64), ActionType.ACTION_SP_SYNC_BPM);
		putMapping(new MidiEvent(2, 0, NOTE_ON_STATUS, 71), ActionType.ACTION_SP_SYNC_BPM);
		// Jog wheel
		putMapping(new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 25), ActionType.ACTION_SP_JOGWHEEL);
		// The jog wheel numbers run the other way round from the pitch faders: controller 25 is
		// deck 1 and 24 is deck 2.
		putMapping(new MidiEvent(2, 0, CONTROL_CHANGE_STATUS, 24), ActionType.ACTION_SP_JOGWHEEL);
		// Pitch Fader
		putMapping(new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 13), ActionType.ACTION_SP_PITCH_FADER);
		putMapping(new MidiEvent(2, 0, CONTROL_CHANGE_STATUS, 14), ActionType.ACTION_SP_PITCH_FADER);
		// Pitch bend up
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 67), ActionType.ACTION_SP_PITCH_BEND_UP);
		// Pitch bend is mapped for note off as well as note on, so the action receives the release
		// as well as the press.
		putMapping(new MidiEvent(1, 0, NOTE_OFF_STATUS, 67), ActionType.ACTION_SP_PITCH_BEND_UP);
		putMapping(new MidiEvent(2, 0, NOTE_ON_STATUS, 69), ActionType.ACTION_SP_PITCH_BEND_UP);
		putMapping(new MidiEvent(2, 0, NOTE_OFF_STATUS, 69), ActionType.ACTION_SP_PITCH_BEND_UP);
		// Pitch bend down
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 68), ActionType.ACTION_SP_PITCH_BEND_DOWN);
		putMapping(new MidiEvent(1, 0, NOTE_OFF_STATUS, 68), ActionType.ACTION_SP_PITCH_BEND_DOWN);
		putMapping(new MidiEvent(2, 0, NOTE_ON_STATUS, 70), ActionType.ACTION_SP_PITCH_BEND_DOWN);
		putMapping(new MidiEvent(2, 0, NOTE_OFF_STATUS, 70), ActionType.ACTION_SP_PITCH_BEND_DOWN);

		// Crossfader
		putMapping(new MidiEvent(-1, 0, CONTROL_CHANGE_STATUS, 10), ActionType.ACTION_MIXER_CROSSFADER);
		// Volume slider Channel
		putMapping(new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 8), ActionType.ACTION_MIXER_VOLUME);
		putMapping(new MidiEvent(2, 0, CONTROL_CHANGE_STATUS, 9), ActionType.ACTION_MIXER_VOLUME);
		// Master volume
		putMapping(new MidiEvent(-1, 0, CONTROL_CHANGE_STATUS, 23), ActionType.ACTION_MIXER_MASTER_VOLUME);
		// Monitor on/off
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 101), ActionType.ACTION_MIXER_MONITOR_ONOFF);
		putMapping(new MidiEvent(2, 0, NOTE_ON_STATUS, 102), ActionType.ACTION_MIXER_MONITOR_ONOFF);
		// PFL mix
		putMapping(new MidiEvent(-1, 0, CONTROL_CHANGE_STATUS, 11), ActionType.ACTION_MIXER_PFL_MIX);
		// Switch to next element
		putMapping(new MidiEvent(-1, 0, NOTE_ON_STATUS, 89), ActionType.ACTION_FOCUS_NEXT);
		// Open selection
		putMapping(new MidiEvent(-1, 0, NOTE_ON_STATUS, 90), NumarkActions.ACTION_ENTER);

		// Controller 26 changes the row in whichever component has focus. Loading uses note 75 on
		// deck 1 and note 52 on deck 2, for both press and release.
		putMapping(new MidiEvent(-1, 0, CONTROL_CHANGE_STATUS, 26), ActionType.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT);
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 75), ActionType.ACTION_SP_LOAD_SELECTED_FILE);
		putMapping(new MidiEvent(1, 0, NOTE_OFF_STATUS, 75), ActionType.ACTION_SP_LOAD_SELECTED_FILE);
		putMapping(new MidiEvent(2, 0, NOTE_ON_STATUS, 52), ActionType.ACTION_SP_LOAD_SELECTED_FILE);
		putMapping(new MidiEvent(2, 0, NOTE_OFF_STATUS, 52), ActionType.ACTION_SP_LOAD_SELECTED_FILE);

	}

	/**
	 * Empty, so a preference change never rebuilds the defaults.
	 */
	public void preferenceChange(final PreferenceChangeEvent event) {
	}
}
