/*
 * Builds the default table that maps incoming control-change messages from the console to player,
 * mixer, playlist and GUI actions, storing each pair through the inherited putMapping into the
 * mappings map. Most controls are registered twice, once with leading argument 1 and once with 2,
 * each with its own controller number. Controls registered only once use the three-argument
 * message form. Two branches read console preferences at build time: the pitch/volume swap and
 * whether the scratch button drives the Auto-DJ. The constructor subscribes this object to
 * preference changes, and a change to the scratch-button key rebuilds the whole table.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

public class HerculesMidiMapping extends MidiMapStore implements
		PreferenceChangeListener {
	/**
	 * Cached preferences singleton, filled lazily by getPreferences; it stays null until the first
	 * call.
	 */
	private MidiPreferences_HerculesConsole preferences;

	public HerculesMidiMapping(String deviceName) {
		super(deviceName);

		// Subscribes to preference changes so preferenceChange can rebuild the table; this runs
		// only after the superclass constructor has returned.
		getPreferences().addPreferencesChangeListener(this);
	}

	public MidiPreferences_HerculesConsole getPreferences() {
		if (preferences == null) {
			preferences = MidiPreferences_HerculesConsole.getInstance();
		}

		return preferences;
	}

	@Override
	protected void createDefaults() {
		// Assigning a fresh map drops every earlier entry, so a rebuild from preferenceChange
		// starts from an empty table instead of merging with the old one.
		mappings = new HashMap<>();

		// Play, encue and cue come in pairs: controllers 0x0B/0x23, 0x0C/0x24 and 0x0D/0x25 for
		// leading arguments 1 and 2 respectively.
		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x0B),
				ActionName.ACTION_SP_PLAY);

		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x23),
				ActionName.ACTION_SP_PLAY);

		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x0C),
				ActionName.ACTION_SP_ENCUE);

		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x24),
				ActionName.ACTION_SP_ENCUE);

		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x0D),
				ActionName.ACTION_SP_CUE);

		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x25),
				ActionName.ACTION_SP_CUE);

		// Pitch fader
		MidiMessage2 firstFaderMsg = new MidiMessage2(1, 0x00,
				CONTROL_CHANGE_STATUS, 0x31);
		MidiMessage2 secondFaderMsg = new MidiMessage2(2, 0x00,
				CONTROL_CHANGE_STATUS, 0x3b);
		// The swap preference is read only here, while the table is built; when it is set, both
		// faders become volume controls and no message in this table is bound to
		// ACTION_SP_PITCH_FADER.
		if (MidiPreferences_HerculesConsole.getInstance().isSwapPitchVolume()) {
			putMapping(firstFaderMsg, ActionName.ACTION_MIXER_VOLUME);
			putMapping(secondFaderMsg, ActionName.ACTION_MIXER_VOLUME);
		} else {
			putMapping(firstFaderMsg, ActionName.ACTION_SP_PITCH_FADER);
			putMapping(secondFaderMsg, ActionName.ACTION_SP_PITCH_FADER);
		}

		// Pitch reset is paired as 0x11/0x20, and the search buttons below as 0x0A/0x22 forward
		// and 0x09/0x21 backward.
		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x11),
				ActionName.ACTION_SP_PITCH_RESET);

		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x20),
				ActionName.ACTION_SP_PITCH_RESET);

		// Search buttons
		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x0A),
				ActionName.ACTION_SP_SEARCH_FORWARD);

		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x22),
				ActionName.ACTION_SP_SEARCH_FORWARD);

		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x09),
				ActionName.ACTION_SP_SEARCH_BACKWARD);

		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x21),
				ActionName.ACTION_SP_SEARCH_BACKWARD);

		// Load file
		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x12),
				ActionName.ACTION_SP_LOAD_SELECTED_FILE);

		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x16),
				ActionName.ACTION_SP_LOAD_SELECTED_FILE);

		// Mixer
		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x34),
				ActionName.ACTION_MIXER_EQ_HIGH);

		// The EQ knobs run high, mid, low as 0x34 to 0x36 for leading argument 1 and 0x3e to 0x40
		// for leading argument 2.
		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x3e),
				ActionName.ACTION_MIXER_EQ_HIGH);

		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x35),
				ActionName.ACTION_MIXER_EQ_MID);

		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x3f),
				ActionName.ACTION_MIXER_EQ_MID);

		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x36),
				ActionName.ACTION_MIXER_EQ_LOW);

		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x40),
				ActionName.ACTION_MIXER_EQ_LOW);

		// Crossfader
		putMapping(new MidiMessage2(0x00, CONTROL_CHANGE_STATUS, 0x39),
				ActionName.ACTION_MIXER_CROSSFADER);

		// Volume
		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x32),
				ActionName.ACTION_MIXER_VOLUME);

		// With the swap preference set, ACTION_MIXER_VOLUME is reached from four messages: this
		// pair 0x32/0x3c and the fader pair 0x31/0x3b.
		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x3c),
				ActionName.ACTION_MIXER_VOLUME);

		// Master volume
		putMapping(new MidiMessage2(0x00, CONTROL_CHANGE_STATUS, 0x38),
				ActionName.ACTION_MIXER_MASTER_VOLUME);

		// Mix
		putMapping(new MidiMessage2(0x00, CONTROL_CHANGE_STATUS, 0x3a),
				ActionName.ACTION_MIXER_PFL_MIX);

		// Pan
		putMapping(new MidiMessage2(0x00, CONTROL_CHANGE_STATUS, 0x37),
				ActionName.ACTION_MIXER_PAN);

		// Source
		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x13),
				ActionName.ACTION_MIXER_SOURCE);

		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x17),
				ActionName.ACTION_MIXER_SOURCE);

		// Gain
		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x33),
				ActionName.ACTION_MIXER_GAIN);

		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x3d),
				ActionName.ACTION_MIXER_GAIN);

		// Jogwheel
		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x2F),
				ActionName.ACTION_SP_JOGWHEEL);

		// The receiver's jogwheel handler reads data2 as a signed offset from 64, so for 0x2F/0x30
		// a value of 61 means a move of -3.
		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x30),
				ActionName.ACTION_SP_JOGWHEEL);

		// Kill buttons
		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x0E),
				ActionName.ACTION_MIXER_EQ_HIGH_KILL);

		// Kill buttons run high, mid, low as 0x0E to 0x10 for leading argument 1 and 0x26 to 0x28
		// for leading argument 2.
		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x0F),
				ActionName.ACTION_MIXER_EQ_MID_KILL);

		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x10),
				ActionName.ACTION_MIXER_EQ_LOW_KILL);

		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x26),
				ActionName.ACTION_MIXER_EQ_HIGH_KILL);

		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x27),
				ActionName.ACTION_MIXER_EQ_MID_KILL);

		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x28),
				ActionName.ACTION_MIXER_EQ_LOW_KILL);

		// Sync BPM
		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x07),
				ActionName.ACTION_SP_SYNC_BPM);

		// Sync BPM is paired as 0x07/0x1F, and the pitch/time switch below as 0x08/0x15.
		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x1F),
				ActionName.ACTION_SP_SYNC_BPM);

		// Pitch/Time
		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x08),
				ActionName.ACTION_SP_SWITCH_PITCH_TIME);

		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x15),
				ActionName.ACTION_SP_SWITCH_PITCH_TIME);

		// Function mode (0x13/0x17)
		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x13),
				MidiFunctionAction.ACTION_MIDI_SWITCH_FUNCTION_MODE);

		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x17),
				MidiFunctionAction.ACTION_MIDI_SWITCH_FUNCTION_MODE);

		// Function buttons
		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x01, 0x7f),
				MidiFunctionAction.ACTION_MIDI_FUNCTION_1_ON);
		// Function buttons are keyed on data2 as well: 0x7f reaches the ON action and 0x00 the OFF
		// action, so press and release of one button trigger different actions.
		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x01, 0x00),
				MidiFunctionAction.ACTION_MIDI_FUNCTION_1_OFF);

		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x02, 0x7f),
				MidiFunctionAction.ACTION_MIDI_FUNCTION_2_ON);
		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x02, 0x00),
				MidiFunctionAction.ACTION_MIDI_FUNCTION_2_OFF);

		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x03, 0x7f),
				MidiFunctionAction.ACTION_MIDI_FUNCTION_3_ON);
		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x03, 0x00),
				MidiFunctionAction.ACTION_MIDI_FUNCTION_3_OFF);

		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x04, 0x7f),
				MidiFunctionAction.ACTION_MIDI_FUNCTION_4_ON);
		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x04, 0x00),
				MidiFunctionAction.ACTION_MIDI_FUNCTION_4_OFF);

		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x05, 0x7f),
				MidiFunctionAction.ACTION_MIDI_FUNCTION_5_ON);
		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x05, 0x00),
				MidiFunctionAction.ACTION_MIDI_FUNCTION_5_OFF);

		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x06, 0x7f),
				MidiFunctionAction.ACTION_MIDI_FUNCTION_6_ON);
		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x06, 0x00),
				MidiFunctionAction.ACTION_MIDI_FUNCTION_6_OFF);

		// Leading argument 2 repeats functions 1 to 6 on controllers 0x19 to 0x1E, where leading
		// argument 1 used 0x01 to 0x06.
		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x19, 0x7f),
				MidiFunctionAction.ACTION_MIDI_FUNCTION_1_ON);
		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x19, 0x00),
				MidiFunctionAction.ACTION_MIDI_FUNCTION_1_OFF);

		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x1A, 0x7f),
				MidiFunctionAction.ACTION_MIDI_FUNCTION_2_ON);
		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x1A, 0x00),
				MidiFunctionAction.ACTION_MIDI_FUNCTION_2_OFF);

		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x1B, 0x7f),
				MidiFunctionAction.ACTION_MIDI_FUNCTION_3_ON);
		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x1B, 0x00),
				MidiFunctionAction.ACTION_MIDI_FUNCTION_3_OFF);

		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x1C, 0x7f),
				MidiFunctionAction.ACTION_MIDI_FUNCTION_4_ON);
		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x1C, 0x00),
				MidiFunctionAction.ACTION_MIDI_FUNCTION_4_OFF);

		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x1D, 0x7f),
				MidiFunctionAction.ACTION_MIDI_FUNCTION_5_ON);
		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x1D, 0x00),
				MidiFunctionAction.ACTION_MIDI_FUNCTION_5_OFF);

		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x1E, 0x7f),
				MidiFunctionAction.ACTION_MIDI_FUNCTION_6_ON);
		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x1E, 0x00),
				MidiFunctionAction.ACTION_MIDI_FUNCTION_6_OFF);

		// 0x0014 is just 0x14; the monitor switch pair is 0x14/0x18.
		putMapping(new MidiMessage2(1, 0x00, CONTROL_CHANGE_STATUS, 0x0014),
				ActionName.ACTION_MIXER_MONITOR_ONOFF);

		putMapping(new MidiMessage2(2, 0x00, CONTROL_CHANGE_STATUS, 0x0018),
				ActionName.ACTION_MIXER_MONITOR_ONOFF);

		// Read fresh from the singleton on every build, which is what lets preferenceChange move
		// this button to another action by calling createDefaults again.
		boolean useScratchButtonForAutoDJ = MidiPreferences_HerculesConsole
				.getInstance().isUseScratchButtonForAutoDJ();
		// Decimal 41, that is 0x29; controllers 42 to 46 below are decimal too, 0x2A to 0x2E.
		// These use the three-argument form with no leading 1 or 2.
		MidiMessage2 scratchMsg = new MidiMessage2(0x00,
				CONTROL_CHANGE_STATUS, 41);
		if (useScratchButtonForAutoDJ) {
			putMapping(scratchMsg, ActionName.ACTION_MIXER_AUTODJ_AND_NEXT);
		} else {
			putMapping(scratchMsg,
					ActionName.ACTION_SP_SWITCH_VINYL_CD_MODE);
		}

		// PL actions
		putMapping(
				new MidiMessage2(0x00, CONTROL_CHANGE_STATUS, 42),
				ActionName.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
		// 42 and 43 step the selected row up and down in whichever component has focus.
		putMapping(
				new MidiMessage2(0x00, CONTROL_CHANGE_STATUS, 43),
				ActionName.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);

		// GUI Actions
		putMapping(new MidiMessage2(0x00, CONTROL_CHANGE_STATUS, 45),
				ActionName.ACTION_GUI_SET_FOCUS_TO_FATABLE);
		putMapping(
				new MidiMessage2(0x00, CONTROL_CHANGE_STATUS, 44),
				ActionName.ACTION_GUI_SET_FOCUS_TO_FATREE);

		// Mixer Actions
		putMapping(
				new MidiMessage2(0x00, CONTROL_CHANGE_STATUS, 46),
				ActionName.ACTION_MIXER_TALKOVER_MANUAL);
	}

	@Override
	public void preferenceChange(PreferenceChangeEvent event) {
		// Only this key triggers a rebuild; events for other keys, including the pitch/volume
		// swap, leave the table as it is until createDefaults runs again.
		if (event.getKey().equals("use_scratch_button_for_autodj")) {
			createDefaults();
		}
	}
}
