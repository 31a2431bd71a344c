/*
 * Fills this device's default MIDI map, pairing each incoming MidiEvent pattern with an ActionType
 * or MidiFaPlaylistAction target. Most deck controls are registered twice: once with the arguments
 * (1, 0) and once with (2, 1), using the same status and note or controller number. Monitor and
 * sync use four forms instead. File archive and playlist entries vary the first two arguments in
 * other ways, and the panel toggle and pitch fader use shorter constructors. Some entries carry a
 * fifth value, 127 or 0, as part of the pattern.
 */
package solvato;

import java.util.HashMap;

public class EksOtusRawMapping extends MidiMapStore {

	public EksOtusRawMapping(String mappingID) {
		super(mappingID);
	}

	@Override
	protected void createDefaults() {
		// Starts from a new empty map, so any entries held before this call are dropped rather
		// than merged.
		mappings = new HashMap<>();

		// play
		putMapping(
				new MidiEvent(1, 0, NOTE_ON_STATUS, 42),
				ActionType.ACTION_SP_PLAY);
		// The second entry differs only in its first two arguments; most deck buttons below follow
		// this (1, 0) then (2, 1) layout with one note.
		putMapping(
				new MidiEvent(2, 1, NOTE_ON_STATUS, 42),
				ActionType.ACTION_SP_PLAY);

		// direct play
		putMapping(
				new MidiEvent(1, 0, NOTE_ON_STATUS, 44),
				ActionType.ACTION_SP_DIRECT_PLAY);
		putMapping(
				new MidiEvent(2, 1, NOTE_ON_STATUS, 44),
				ActionType.ACTION_SP_DIRECT_PLAY);

		// cue
		putMapping(
				new MidiEvent(1, 0, NOTE_ON_STATUS, 43),
				ActionType.ACTION_SP_CUE);
		putMapping(
				new MidiEvent(2, 1, NOTE_ON_STATUS, 43),
				ActionType.ACTION_SP_CUE);

		// jogwheel
		putMapping(
				new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 96),
				ActionType.ACTION_SP_JOGWHEEL);
		// Controller 96 drives the continuous jog.
		putMapping(
				new MidiEvent(2, 1, CONTROL_CHANGE_STATUS, 96),
				ActionType.ACTION_SP_JOGWHEEL);

		// jogwheel touch PitchBend
		putMapping(
				new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 78),
				ActionType.ACTION_SP_JOGWHEEL_PITCHBEND);
		// Controller 78 goes to the pitch-bend jog handler; note 78 further down, for loop range
		// 8, shares the number but uses the Note On status.
		putMapping(
				new MidiEvent(2, 1, CONTROL_CHANGE_STATUS, 78),
				ActionType.ACTION_SP_JOGWHEEL_PITCHBEND);

		// jogwheel touch top
		putMapping(
				new MidiEvent(1, 0, NOTE_ON_STATUS, 47, 127),
				ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON);
		putMapping(
				new MidiEvent(2, 1, NOTE_ON_STATUS, 47, 127),
				ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON);
		// Note 47 is split by value: 127 targets touch on and 0 targets touch off, so pressing and
		// releasing the same touch reach different actions.
		putMapping(
				new MidiEvent(1, 0, NOTE_ON_STATUS, 47, 0),
				ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF);
		putMapping(
				new MidiEvent(2, 1, NOTE_ON_STATUS, 47, 0),
				ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF);

		// pitch fader
		MidiEvent meA = new MidiEvent(0, PITCH_BEND_STATUS);
		// The pitch fader uses the two-argument form with only a first value and the pitch-bend
		// status, plus an index set afterwards: 0 gets index 1 and 1 gets index 2.
		meA.setIndex(1);
		putMapping(meA, ActionType.ACTION_SP_PITCH_FADER);

		MidiEvent meB = new MidiEvent(1, PITCH_BEND_STATUS);
		meB.setIndex(2);
		putMapping(meB, ActionType.ACTION_SP_PITCH_FADER);

		// mixer
		// monitoring pfl/mix
		putMapping(
				new MidiEvent(1, 0, NOTE_ON_STATUS, 85),
				ActionType.ACTION_MIXER_MONITOR_ONOFF);
		// Monitor uses note 85 when the first argument is 1 and note 86 when it is 2, each with
		// second arguments 0 and 1, so four patterns reach one action.
		putMapping(new MidiEvent(2, 0, NOTE_ON_STATUS, 86),
				ActionType.ACTION_MIXER_MONITOR_ONOFF);
		putMapping(
				new MidiEvent(1, 1, NOTE_ON_STATUS, 85),
				ActionType.ACTION_MIXER_MONITOR_ONOFF);
		putMapping(
				new MidiEvent(2, 1, NOTE_ON_STATUS, 86),
				ActionType.ACTION_MIXER_MONITOR_ONOFF);

		// sync
		putMapping(
				new MidiEvent(1, 0, NOTE_ON_STATUS, 87),
				ActionType.ACTION_SP_SYNC_BPM);
		// Sync repeats that four-way layout with notes 87 and 88.
		putMapping(
				new MidiEvent(2, 0, NOTE_ON_STATUS, 88),
				ActionType.ACTION_SP_SYNC_BPM);
		putMapping(
				new MidiEvent(1, 1, NOTE_ON_STATUS, 87),
				ActionType.ACTION_SP_SYNC_BPM);
		putMapping(
				new MidiEvent(2, 1, NOTE_ON_STATUS, 88),
				ActionType.ACTION_SP_SYNC_BPM);

		// search left / right
		putMapping(
				new MidiEvent(1, 0, NOTE_ON_STATUS, 46),
				ActionType.ACTION_SP_SEARCH_FORWARD);
		// Note 46 searches forward and note 45 backward, on both pairs.
		putMapping(
				new MidiEvent(2, 1, NOTE_ON_STATUS, 46),
				ActionType.ACTION_SP_SEARCH_FORWARD);
		putMapping(
				new MidiEvent(1, 0, NOTE_ON_STATUS, 45),
				ActionType.ACTION_SP_SEARCH_BACKWARD);
		putMapping(
				new MidiEvent(2, 1, NOTE_ON_STATUS, 45),
				ActionType.ACTION_SP_SEARCH_BACKWARD);

		// search pad
		putMapping(
				new MidiEvent(1, 0, NOTE_ON_STATUS, 64),
				ActionType.ACTION_SP_LOAD_CUEPOINT_1);
		putMapping(
				new MidiEvent(2, 1, NOTE_ON_STATUS, 64),
				ActionType.ACTION_SP_LOAD_CUEPOINT_1);

		// PFL
		putMapping(
				new MidiEvent(1, 0,
						CONTROL_CHANGE_STATUS, 13),
				ActionType.ACTION_MIXER_PFL_MIX);
		// Controllers 13 and 12 carry the PFL mix and crossfader values on both pairs.
		putMapping(
				new MidiEvent(2, 1,
						CONTROL_CHANGE_STATUS, 13),
				ActionType.ACTION_MIXER_PFL_MIX);

		// Crossfader
		putMapping(
				new MidiEvent(1, 0,
						CONTROL_CHANGE_STATUS, 12),
				ActionType.ACTION_MIXER_CROSSFADER);
		putMapping(
				new MidiEvent(2, 1,
						CONTROL_CHANGE_STATUS, 12),
				ActionType.ACTION_MIXER_CROSSFADER);

		// ZERO-Button
		putMapping(
				new MidiEvent(1, 0, NOTE_ON_STATUS, 62),
				ActionType.ACTION_PL_PREVIEWPLAYER);
		putMapping(
				new MidiEvent(2, 1, NOTE_ON_STATUS, 62),
				ActionType.ACTION_PL_PREVIEWPLAYER);

		// EQ
		putMapping(
				new MidiEvent(1, 0,
						CONTROL_CHANGE_STATUS, 5),
				ActionType.ACTION_MIXER_EQ_HIGH);
		// EQ high, mid and low sit on controllers 5, 6 and 7, and gain on 4.
		putMapping(
				new MidiEvent(2, 1,
						CONTROL_CHANGE_STATUS, 5),
				ActionType.ACTION_MIXER_EQ_HIGH);

		putMapping(
				new MidiEvent(1, 0,
						CONTROL_CHANGE_STATUS, 6),
				ActionType.ACTION_MIXER_EQ_MID);
		putMapping(
				new MidiEvent(2, 1,
						CONTROL_CHANGE_STATUS, 6),
				ActionType.ACTION_MIXER_EQ_MID);

		putMapping(
				new MidiEvent(1, 0,
						CONTROL_CHANGE_STATUS, 7),
				ActionType.ACTION_MIXER_EQ_LOW);
		putMapping(
				new MidiEvent(2, 1,
						CONTROL_CHANGE_STATUS, 7),
				ActionType.ACTION_MIXER_EQ_LOW);

		// Kill Buttons
		putMapping(
				new MidiEvent(1, 0, NOTE_ON_STATUS, 58, 127),
				ActionType.ACTION_MIXER_EQ_HIGH_KILL);
		// Kill buttons match only value 127 of notes 58 to 60; no release value is mapped.
		putMapping(
				new MidiEvent(2, 1, NOTE_ON_STATUS, 58, 127),
				ActionType.ACTION_MIXER_EQ_HIGH_KILL);

		putMapping(
				new MidiEvent(1, 0, NOTE_ON_STATUS, 59, 127),
				ActionType.ACTION_MIXER_EQ_MID_KILL);
		putMapping(
				new MidiEvent(2, 1, NOTE_ON_STATUS, 59, 127),
				ActionType.ACTION_MIXER_EQ_MID_KILL);

		putMapping(
				new MidiEvent(1, 0, NOTE_ON_STATUS, 60, 127),
				ActionType.ACTION_MIXER_EQ_LOW_KILL);
		putMapping(
				new MidiEvent(2, 1, NOTE_ON_STATUS, 60, 127),
				ActionType.ACTION_MIXER_EQ_LOW_KILL);

		// GAIN
		putMapping(
				new MidiEvent(1, 0,
						CONTROL_CHANGE_STATUS, 4),
				ActionType.ACTION_MIXER_GAIN);
		putMapping(
				new MidiEvent(2, 1,
						CONTROL_CHANGE_STATUS, 4),
				ActionType.ACTION_MIXER_GAIN);

		// pitch time
		putMapping(
				new MidiEvent(1, 0, NOTE_ON_STATUS, 55),
				ActionType.ACTION_SP_SWITCH_PITCH_TIME);
		putMapping(
				new MidiEvent(2, 1, NOTE_ON_STATUS, 55),
				ActionType.ACTION_SP_SWITCH_PITCH_TIME);

		// toggle pitchrange
		putMapping(
				new MidiEvent(1, 0, NOTE_ON_STATUS, 56),
				ActionType.ACTION_SP_TOGGLE_PITCHRANGE);
		putMapping(
				new MidiEvent(2, 1, NOTE_ON_STATUS, 56),
				ActionType.ACTION_SP_TOGGLE_PITCHRANGE);

		// automatic Loop (bei drücken)
		// 1/16 roll loop
		putMapping(
				new MidiEvent(1, 0, NOTE_ON_STATUS, 65, 127),
				ActionType.ACTION_SP_SET_LOOP_RANGE_1_16);
		// Roll loops use notes 65, 69, 73 and 77 for 1/16 to 1/2, each at value 127 only; loop
		// ranges 1 to 8 use notes 66, 70, 74 and 78 the same way.
		putMapping(
				new MidiEvent(2, 1, NOTE_ON_STATUS, 65, 127),
				ActionType.ACTION_SP_SET_LOOP_RANGE_1_16);

		// 1/8 roll loop
		putMapping(
				new MidiEvent(1, 0, NOTE_ON_STATUS, 69, 127),
				ActionType.ACTION_SP_SET_LOOP_RANGE_1_8);
		putMapping(
				new MidiEvent(2, 1, NOTE_ON_STATUS, 69, 127),
				ActionType.ACTION_SP_SET_LOOP_RANGE_1_8);

		// 1/4 roll loop
		putMapping(
				new MidiEvent(1, 0, NOTE_ON_STATUS, 73, 127),
				ActionType.ACTION_SP_SET_LOOP_RANGE_1_4);
		putMapping(
				new MidiEvent(2, 1, NOTE_ON_STATUS, 73, 127),
				ActionType.ACTION_SP_SET_LOOP_RANGE_1_4);

		// 1/2 roll loop
		putMapping(
				new MidiEvent(1, 0, NOTE_ON_STATUS, 77, 127),
				ActionType.ACTION_SP_SET_LOOP_RANGE_1_2);
		putMapping(
				new MidiEvent(2, 1, NOTE_ON_STATUS, 77, 127),
				ActionType.ACTION_SP_SET_LOOP_RANGE_1_2);

		// loop in toggle
		putMapping(
				new MidiEvent(1, 0, NOTE_ON_STATUS, 81),
				ActionType.ACTION_SP_SET_LOOP_IN);
		// Note 81 here and note 82 below both target ACTION_SP_SET_LOOP_IN, and notes 89 and 90
		// both target ACTION_SP_SET_LOOP_OUT, so the toggle and retrigger buttons share one action
		// each.
		putMapping(
				new MidiEvent(2, 1, NOTE_ON_STATUS, 81),
				ActionType.ACTION_SP_SET_LOOP_IN);

		// loop out toggle
		putMapping(
				new MidiEvent(1, 0, NOTE_ON_STATUS, 89),
				ActionType.ACTION_SP_SET_LOOP_OUT);
		putMapping(
				new MidiEvent(2, 1, NOTE_ON_STATUS, 89),
				ActionType.ACTION_SP_SET_LOOP_OUT);

		// loop range 1
		putMapping(
				new MidiEvent(1, 0, NOTE_ON_STATUS, 66, 127),
				ActionType.ACTION_SP_SET_LOOP_RANGE_1);
		putMapping(
				new MidiEvent(2, 1, NOTE_ON_STATUS, 66, 127),
				ActionType.ACTION_SP_SET_LOOP_RANGE_1);

		// loop range 2
		putMapping(
				new MidiEvent(1, 0, NOTE_ON_STATUS, 70, 127),
				ActionType.ACTION_SP_SET_LOOP_RANGE_2);
		putMapping(
				new MidiEvent(2, 1, NOTE_ON_STATUS, 70, 127),
				ActionType.ACTION_SP_SET_LOOP_RANGE_2);

		// loop range 4
		putMapping(
				new MidiEvent(1, 0, NOTE_ON_STATUS, 74, 127),
				ActionType.ACTION_SP_SET_LOOP_RANGE_4);
		putMapping(
				new MidiEvent(2, 1, NOTE_ON_STATUS, 74, 127),
				ActionType.ACTION_SP_SET_LOOP_RANGE_4);

		// loop range 8
		putMapping(
				new MidiEvent(1, 0, NOTE_ON_STATUS, 78, 127),
				ActionType.ACTION_SP_SET_LOOP_RANGE_8);
		putMapping(
				new MidiEvent(2, 1, NOTE_ON_STATUS, 78, 127),
				ActionType.ACTION_SP_SET_LOOP_RANGE_8);

		// loop in retrigger
		putMapping(
				new MidiEvent(1, 0, NOTE_ON_STATUS, 82),
				ActionType.ACTION_SP_SET_LOOP_IN);
		putMapping(
				new MidiEvent(2, 1, NOTE_ON_STATUS, 82),
				ActionType.ACTION_SP_SET_LOOP_IN);

		// loop out retrigger
		putMapping(
				new MidiEvent(1, 0, NOTE_ON_STATUS, 90),
				ActionType.ACTION_SP_SET_LOOP_OUT);
		putMapping(
				new MidiEvent(2, 1, NOTE_ON_STATUS, 90),
				ActionType.ACTION_SP_SET_LOOP_OUT);

		/*
		 * File Archive / Playlist keys
		 */

		// scroll through file archive
		putMapping(
				new MidiEvent(1, 0,
						CONTROL_CHANGE_STATUS, 66),
				MidiFaPlaylistAction.ACTION_MIDI_SCROLL_FA_TREE);
		// The tree scroll keeps the first argument at 1 and varies only the second, unlike the
		// deck layout; FaTreeScrollHandler turns controller 66 into a signed step around 64.
		putMapping(
				new MidiEvent(1, 1,
						CONTROL_CHANGE_STATUS, 66),
				MidiFaPlaylistAction.ACTION_MIDI_SCROLL_FA_TREE);

		// expand / collapse group
		putMapping(
				new MidiEvent(1, 0, NOTE_ON_STATUS, 51),
				MidiFaPlaylistAction.ACTION_MIDI_EXPAND_OR_COLLAPSE_FA_TREE);
		// Note 51 toggles the selected folder through FaTreeToggleHandler2 once its value reaches
		// the press threshold.
		putMapping(
				new MidiEvent(1, 1, NOTE_ON_STATUS, 51),
				MidiFaPlaylistAction.ACTION_MIDI_EXPAND_OR_COLLAPSE_FA_TREE);

		// scroll within group
		putMapping(
				new MidiEvent(2, 0,
						CONTROL_CHANGE_STATUS, 65),
				MidiFaPlaylistAction.ACTION_MIDI_SCROLL_FA);
		// Scrolling inside a group uses controller 65 with first argument 2 and both second
		// values.
		putMapping(
				new MidiEvent(2, 1,
						CONTROL_CHANGE_STATUS, 65),
				MidiFaPlaylistAction.ACTION_MIDI_SCROLL_FA);

		// load file from file archive
		putMapping(
				new MidiEvent(1, 0, NOTE_ON_STATUS, 50),
				MidiFaPlaylistAction.ACTION_MIDI_LOAD_SELECTED_TRACK_FA);
		// Loading from the archive returns to the (1, 0) and (2, 1) pairing with note 50.
		putMapping(
				new MidiEvent(2, 1, NOTE_ON_STATUS, 50),
				MidiFaPlaylistAction.ACTION_MIDI_LOAD_SELECTED_TRACK_FA);

		// scroll through playlist files
		putMapping(
				new MidiEvent(1, 0,
						CONTROL_CHANGE_STATUS, 67),
				MidiFaPlaylistAction.ACTION_MIDI_SCROLL_PLAYLIST);
		// Controller 67 with first argument 1, and controller 64 with first argument 2, both
		// scroll the playlist, each for second values 0 and 1.
		putMapping(
				new MidiEvent(1, 1,
						CONTROL_CHANGE_STATUS, 67),
				MidiFaPlaylistAction.ACTION_MIDI_SCROLL_PLAYLIST);

		// load select file into player
		putMapping(
				new MidiEvent(1, 0, NOTE_ON_STATUS, 52),
				MidiFaPlaylistAction.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER);
		putMapping(
				new MidiEvent(1, 1, NOTE_ON_STATUS, 52),
				MidiFaPlaylistAction.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER);

		// scroll through playlist files
		putMapping(
				new MidiEvent(2, 0,
						CONTROL_CHANGE_STATUS, 64),
				MidiFaPlaylistAction.ACTION_MIDI_SCROLL_PLAYLIST);
		// This controller 64 and the Note On 64 for cue point 1 share a number but differ in
		// status.
		putMapping(
				new MidiEvent(2, 1,
						CONTROL_CHANGE_STATUS, 64),
				MidiFaPlaylistAction.ACTION_MIDI_SCROLL_PLAYLIST);

		// load select file into player
		putMapping(
				new MidiEvent(2, 0, NOTE_ON_STATUS, 49),
				MidiFaPlaylistAction.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER);
		// Notes 52 and 49 both load the selected playlist item through FocusPanelHandler, split by
		// first argument 1 and 2 like the scroll controllers.
		putMapping(
				new MidiEvent(2, 1, NOTE_ON_STATUS, 49),
				MidiFaPlaylistAction.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER);

		// toggle fa / playlist
		putMapping(
				new MidiEvent(0, NOTE_ON_STATUS, 61),
				ActionType.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
		// The panel toggle uses the three-argument form, with 0 and 1 as its first value and note
		// 61 on both.
		putMapping(
				new MidiEvent(1, NOTE_ON_STATUS, 61),
				ActionType.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
	}
}
