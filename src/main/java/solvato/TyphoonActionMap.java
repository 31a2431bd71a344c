/*
 * Supplies the default table that maps MIDI events to actions for a two-deck controller.
 * createDefaults replaces the mappings field with a new HashMap and registers each control through
 * putMapping. Per-deck controls appear in pairs built as (1, 0, …) and (2, 1, …). Shared controls
 * use 2 or 8 as the second argument, and the crossfader, library and focus entries use -1 as the
 * first.
 */
package solvato;

import java.util.HashMap;

public class TyphoonActionMap extends MidiMapStore {
	
	public TyphoonActionMap(String deviceName) {
		super(deviceName);
	}

	@Override
	protected void createDefaults() {
		// The map is reassigned before any putMapping call, so the defaults start from an empty
		// HashMap. Lookups depend on MidiEvent's equals and hashCode, because the events are the
		// keys.
		mappings = new HashMap<MidiEvent, ActionType>();
		
		// Each transport control is registered twice with the same note number. The two entries
		// differ only in their first two arguments, so deck 1 and deck 2 are told apart by those
		// arguments and not by the note.
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 50), ActionType.ACTION_SP_PLAY);
		putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 50), ActionType.ACTION_SP_PLAY);
		
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 53), ActionType.ACTION_SP_CUE);
		putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 53), ActionType.ACTION_SP_CUE);
		
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 51), ActionType.ACTION_SP_DIRECT_PLAY);
		putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 51), ActionType.ACTION_SP_DIRECT_PLAY);
		
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 70), ActionType.ACTION_SP_SYNC_BPM);
		putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 70), ActionType.ACTION_SP_SYNC_BPM);
		
		// Pitch bend up is note 35 and pitch bend down is note 34, on both decks.
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 35), ActionType.ACTION_SP_PITCH_BEND_UP);
		putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 35), ActionType.ACTION_SP_PITCH_BEND_UP);
		
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 34), ActionType.ACTION_SP_PITCH_BEND_DOWN);
		putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 34), ActionType.ACTION_SP_PITCH_BEND_DOWN);
		
		// Controller 14 drives the pitch fader with no fixed fifth argument.
		putMapping(new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 14), ActionType.ACTION_SP_PITCH_FADER);
		putMapping(new MidiEvent(2, 1, CONTROL_CHANGE_STATUS, 14), ActionType.ACTION_SP_PITCH_FADER);
		
		// This key adds a fifth argument of 64 to the same controller 14, so it is a different key
		// from the pitch-fader entry above. Which action a value of 64 triggers depends on how
		// MidiEvent compares keys and on how the store looks them up.
		putMapping(new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 14, 64), ActionType.ACTION_SP_PITCH_RESET);
		putMapping(new MidiEvent(2, 1, CONTROL_CHANGE_STATUS, 14, 64), ActionType.ACTION_SP_PITCH_RESET);
		
		// The loop controls are notes 66 (range increase), 33 (range decrease) and 32 (activate).
		// These actions are served by the focus-routing loop handlers.
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 66), ActionType.ACTION_SP_SET_LOOP_RANGE_INCREASE);
		putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 66), ActionType.ACTION_SP_SET_LOOP_RANGE_INCREASE);
		
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 33), ActionType.ACTION_SP_SET_LOOP_RANGE_DECREASE);
		putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 33), ActionType.ACTION_SP_SET_LOOP_RANGE_DECREASE);
		
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 32), ActionType.ACTION_SP_SET_LOOP_ACTIVATE);
		putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 32), ActionType.ACTION_SP_SET_LOOP_ACTIVATE);
		
		// Gain and EQ use controllers 0x14 to 0x17, which are 20 to 23 in decimal: 0x14 is gain,
		// 0x15 high, 0x16 mid and 0x17 low. Deck 2 repeats the same numbers.
		putMapping(new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 0x15), ActionType.ACTION_MIXER_EQ_HIGH);
		putMapping(new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 0x16), ActionType.ACTION_MIXER_EQ_MID);
		putMapping(new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 0x17), ActionType.ACTION_MIXER_EQ_LOW);
		putMapping(new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 0x14), ActionType.ACTION_MIXER_GAIN);
		
		putMapping(new MidiEvent(2, 1, CONTROL_CHANGE_STATUS, 0x15), ActionType.ACTION_MIXER_EQ_HIGH);
		putMapping(new MidiEvent(2, 1, CONTROL_CHANGE_STATUS, 0x16), ActionType.ACTION_MIXER_EQ_MID);
		putMapping(new MidiEvent(2, 1, CONTROL_CHANGE_STATUS, 0x17), ActionType.ACTION_MIXER_EQ_LOW);
		putMapping(new MidiEvent(2, 1, CONTROL_CHANGE_STATUS, 0x14), ActionType.ACTION_MIXER_GAIN);

		// Monitor on/off is note 0x25, which is 37 in decimal, on both decks.
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 0x25), ActionType.ACTION_MIXER_MONITOR_ONOFF);
		putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 0x25), ActionType.ACTION_MIXER_MONITOR_ONOFF);

		// Note 36 switches between vinyl and CD mode on each deck.
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 36), ActionType.ACTION_SP_SWITCH_VINYL_CD_MODE);
		putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 36), ActionType.ACTION_SP_SWITCH_VINYL_CD_MODE);
		
		// Search uses neighbouring notes, 55 backward and 56 forward, on both decks.
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 55), ActionType.ACTION_SP_SEARCH_BACKWARD);
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 56), ActionType.ACTION_SP_SEARCH_FORWARD);
		putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 55), ActionType.ACTION_SP_SEARCH_BACKWARD);
		putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 56), ActionType.ACTION_SP_SEARCH_FORWARD);
		
		// Only track backward, note 54, is registered among the track-skip actions.
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 54), ActionType.ACTION_SP_TRACK_BACKWARD);
		putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 54), ActionType.ACTION_SP_TRACK_BACKWARD);
		
		// Controllers 16 and 17 both map to ACTION_SP_JOGWHEEL on each deck, so two different
		// controllers drive the same jog action.
		putMapping(new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 16), ActionType.ACTION_SP_JOGWHEEL);
		putMapping(new MidiEvent(2, 1, CONTROL_CHANGE_STATUS, 16), ActionType.ACTION_SP_JOGWHEEL);

		putMapping(new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 17), ActionType.ACTION_SP_JOGWHEEL);
		putMapping(new MidiEvent(2, 1, CONTROL_CHANGE_STATUS, 17), ActionType.ACTION_SP_JOGWHEEL);

		// Jog touch is split on note 47 by the fifth argument: 127 maps to touch on and 0 to touch
		// off. Each state is therefore its own key.
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 47, 127), ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON);
		putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 47, 127), ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON);
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 47, 0), ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF);
		putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 47, 0), ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF);
		
		
		// The crossfader is a single entry shared by both decks, controller 8 with -1 and 2 as its
		// first two arguments.
		putMapping(new MidiEvent(-1, 2, CONTROL_CHANGE_STATUS, 8), ActionType.ACTION_MIXER_CROSSFADER);
		
		// Channel volume is controller 12 on each deck.
		putMapping(new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 12), ActionType.ACTION_MIXER_VOLUME);
		putMapping(new MidiEvent(2, 1, CONTROL_CHANGE_STATUS, 12), ActionType.ACTION_MIXER_VOLUME);
		
		// import files
		putMapping(new MidiEvent(1, 2, NOTE_ON_STATUS, 96), ActionType.ACTION_SP_LOAD_SELECTED_FILE);
		// Both load keys use 2 as the second argument and differ by note, 96 for deck 1 and 97 for
		// deck 2. This differs from the pairs above, which reuse one note for both decks.
		putMapping(new MidiEvent(2, 2, NOTE_ON_STATUS, 97), ActionType.ACTION_SP_LOAD_SELECTED_FILE);
		
		// navigate library view
		putMapping(new MidiEvent(-1, 2, NOTE_ON_STATUS, 92), ActionType.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
		// Notes 92 and 93 select the previous and next row in the focused component. They carry -1
		// as the first argument, so they are not tied to either deck.
		putMapping(new MidiEvent(-1, 2, NOTE_ON_STATUS, 93), ActionType.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
		
		// Changing focus is keyed on note 0x26 with the fifth argument fixed at 0x7F, so only that
		// exact value matches this entry.
		putMapping(new MidiEvent(-1, 2, NOTE_ON_STATUS, 0x26, 0x7F), ActionType.ACTION_CHANGE_FOCUS);
		
		// These are the only two entries with 8 as the second argument: controller 0x1c (28) for
		// the PFL mix and controller 0x7 for master volume.
		putMapping(new MidiEvent(1, 8, CONTROL_CHANGE_STATUS, 0x1c), ActionType.ACTION_MIXER_PFL_MIX);
		putMapping(new MidiEvent(1, 8, CONTROL_CHANGE_STATUS, 0x7), ActionType.ACTION_MIXER_MASTER_VOLUME);
		
		// Filter cutoff uses a different controller and note for each deck. Deck 1 has controller
		// 0x51 and note 0x29, and deck 2 has controller 0x52 and note 0x28.
		putMapping(new MidiEvent(1, 2, CONTROL_CHANGE_STATUS, 0x51), ActionType.ACTION_MIXER_EFFECTS_CUTOFF);
		putMapping(new MidiEvent(1, 2, NOTE_ON_STATUS, 0x29), ActionType.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);

		putMapping(new MidiEvent(2, 2, CONTROL_CHANGE_STATUS, 0x52), ActionType.ACTION_MIXER_EFFECTS_CUTOFF);
		putMapping(new MidiEvent(2, 2, NOTE_ON_STATUS, 0x28), ActionType.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);

	}

}
