/*
 * Builds the default table that binds MIDI messages from a two-deck controller to player and mixer
 * actions, storing each pair through putMapping into the mappings field of the MidiMapStore base
 * class. Each per-deck control is registered twice, once with first argument 1 and once with 2.
 * Talkover, AutoDJ, cue mix, crossfader and the three keys near the end use the shorter
 * constructor without that argument. Two preferences, read while the table is built, decide how
 * the pitch buttons and the outer EQ knobs are bound.
 */
package solvato;

import com.solvato.midi.behringer.bcd2000.MidiPreferences_BCD2000;

import java.util.HashMap;

/**
 * The key passed in goes straight to the base class, and the bindings defined here come from
 * createDefaults.
 */
public class Bcd2000Mapping extends MidiMapStore {

	public Bcd2000Mapping(String key) {
		super(key);
	}

	@Override
	protected void createDefaults() {
		// Starts from a fresh map, so any bindings held before this call are dropped rather than
		// merged with the defaults below.
		mappings = new HashMap<>();

		// Play and cue keys are note-on messages, one per deck. For example, note 0x12 with first
		// argument 1 and note 0x1A with 2 both bind to ACTION_SP_PLAY, so the two decks share one
		// action type.
		putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x12), ActionType.ACTION_SP_PLAY);
		putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x1A), ActionType.ACTION_SP_PLAY);
		putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x13), ActionType.ACTION_SP_CUE);
		putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x1B), ActionType.ACTION_SP_CUE);

		// The four pitch keys are built once and bound in whichever branch runs below, so each
		// message gets exactly one of the two pairs of pitch actions.
		MidiMessage2 pbu1 = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x03);
		MidiMessage2 pbu2 = new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x09);

		MidiMessage2 pdb1 = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x02);
		MidiMessage2 pdb2 = new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x08);

		// The preference is read only while the table is built, so changing it later leaves these
		// bindings as they are until createDefaults runs again. True binds the keys to the
		// pitch-value up and down actions; false binds them to the pitch-bend actions.
		if (MidiPreferences_BCD2000.getInstance().isUsePitchBendButtonsForPitchValue()) {
			putMapping(pbu1, ActionType.ACTION_SP_PITCH_VALUE_UP);
			putMapping(pbu2, ActionType.ACTION_SP_PITCH_VALUE_UP);

			putMapping(pdb1, ActionType.ACTION_SP_PITCH_VALUE_DOWN);
			putMapping(pdb2, ActionType.ACTION_SP_PITCH_VALUE_DOWN);
		} else {
			putMapping(pbu1, ActionType.ACTION_SP_PITCH_BEND_UP);
			putMapping(pbu2, ActionType.ACTION_SP_PITCH_BEND_UP);

			putMapping(pdb1, ActionType.ACTION_SP_PITCH_BEND_DOWN);
			putMapping(pdb2, ActionType.ACTION_SP_PITCH_BEND_DOWN);
		}

		// The pitch faders are control-change messages, 0x0B with first argument 1 and 0x0C with
		// 2, and both feed ACTION_SP_PITCH_FADER.
		putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 0x0B), ActionType.ACTION_SP_PITCH_FADER);
		putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 0x0C), ActionType.ACTION_SP_PITCH_FADER);

		// TalkOver
		putMapping(new MidiMessage2(0, NOTE_ON_STATUS, 0x1E), ActionType.ACTION_MIXER_TALKOVER_MANUAL);
		// AutoDJ
		putMapping(new MidiMessage2(0, NOTE_ON_STATUS, 0x1D), ActionType.ACTION_MIXER_NEXT);
		// Loop IN
		putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x0F), ActionType.ACTION_SP_SET_LOOP_IN);
		putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x17), ActionType.ACTION_SP_SET_LOOP_IN);
		// Loop OUT
		putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x05), ActionType.ACTION_SP_SET_LOOP_OUT);
		putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x0B), ActionType.ACTION_SP_SET_LOOP_OUT);

		// SYNC BPM
		putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x10), ActionType.ACTION_SP_SYNC_BPM);
		putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x18), ActionType.ACTION_SP_SYNC_BPM);

		// search fwd
		putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x01), ActionType.ACTION_SP_SEARCH_FORWARD);
		putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x07), ActionType.ACTION_SP_SEARCH_FORWARD);
		// search rwd
		putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x00), ActionType.ACTION_SP_SEARCH_BACKWARD);
		putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x06), ActionType.ACTION_SP_SEARCH_BACKWARD);

		// Cue Mix
		putMapping(new MidiMessage2(0, CONTROL_CHANGE_STATUS, 0x11), ActionType.ACTION_MIXER_PFL_MIX);

		// EQ1
		MidiMessage2 eq1_1 = new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 0x05);
		MidiMessage2 eq1_2 = new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 0x09);
		MidiMessage2 eq1k_1 = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x0E);
		MidiMessage2 eq1k_2 = new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x16);
		// EQ2
		MidiMessage2 eq2_1 = new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 0x04);
		MidiMessage2 eq2_2 = new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 0x08);
		MidiMessage2 eq2k_1 = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x0D);
		MidiMessage2 eq2k_2 = new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x15);
		// EQ3
		MidiMessage2 eq3_1 = new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 0x03);
		MidiMessage2 eq3_2 = new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 0x07);
		MidiMessage2 eq3k_1 = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x0C);
		MidiMessage2 eq3k_2 = new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x14);

		// The middle EQ knob and its kill key are bound the same way in both orders; the
		// preference below swaps only the first and third bands.
		putMapping(eq2_1, ActionType.ACTION_MIXER_EQ_MID);
		putMapping(eq2_2, ActionType.ACTION_MIXER_EQ_MID);
		putMapping(eq2k_1, ActionType.ACTION_MIXER_EQ_MID_KILL);
		putMapping(eq2k_2, ActionType.ACTION_MIXER_EQ_MID_KILL);

		// Worked case: control change 0x03 with first argument 1 binds to EQ_HIGH when this
		// preference is true and to EQ_LOW when it is false, and 0x05 takes the other band. Each
		// kill key follows the knob it was declared with, so note 0x0C goes with 0x03.
		if (MidiPreferences_BCD2000.getInstance().isUseSolvaToEQOrder()) {
			putMapping(eq3_1, ActionType.ACTION_MIXER_EQ_HIGH);
			putMapping(eq3_2, ActionType.ACTION_MIXER_EQ_HIGH);
			putMapping(eq3k_1, ActionType.ACTION_MIXER_EQ_HIGH_KILL);
			putMapping(eq3k_2, ActionType.ACTION_MIXER_EQ_HIGH_KILL);

			putMapping(eq1_1, ActionType.ACTION_MIXER_EQ_LOW);
			putMapping(eq1_2, ActionType.ACTION_MIXER_EQ_LOW);
			putMapping(eq1k_1, ActionType.ACTION_MIXER_EQ_LOW_KILL);
			putMapping(eq1k_2, ActionType.ACTION_MIXER_EQ_LOW_KILL);
		} else {
			putMapping(eq3_1, ActionType.ACTION_MIXER_EQ_LOW);
			putMapping(eq3_2, ActionType.ACTION_MIXER_EQ_LOW);
			putMapping(eq3k_1, ActionType.ACTION_MIXER_EQ_LOW_KILL);
			putMapping(eq3k_2, ActionType.ACTION_MIXER_EQ_LOW_KILL);

			putMapping(eq1_1, ActionType.ACTION_MIXER_EQ_HIGH);
			putMapping(eq1_2, ActionType.ACTION_MIXER_EQ_HIGH);
			putMapping(eq1k_1, ActionType.ACTION_MIXER_EQ_HIGH_KILL);
			putMapping(eq1k_2, ActionType.ACTION_MIXER_EQ_HIGH_KILL);
		}

		// The channel volume knobs, control change 0x00 and 0x02, share one action type for both
		// decks.
		MidiMessage2 vol1 = new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 0x00);
		MidiMessage2 vol2 = new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 0x02);
		putMapping(vol1, ActionType.ACTION_MIXER_VOLUME);
		putMapping(vol2, ActionType.ACTION_MIXER_VOLUME);

		// Crossfader
		putMapping(new MidiMessage2(0, CONTROL_CHANGE_STATUS, 0x01), ActionType.ACTION_MIXER_CROSSFADER);
		// nudge
		putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 0x13), ActionType.ACTION_SP_JOGWHEEL);
		putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 0x12), ActionType.ACTION_SP_JOGWHEEL);
		// nudge mode a/b
		putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x11), ActionType.ACTION_MIDI_JOG_MODE);
		putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x19), ActionType.ACTION_MIDI_JOG_MODE);
		// headphone l/s
		putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x23), ActionType.ACTION_MIXER_MONITOR_ONOFF);
		putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x24), ActionType.ACTION_MIXER_MONITOR_ONOFF);
		// gain
		putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 0x06), ActionType.ACTION_MIXER_GAIN);
		putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 0x0A), ActionType.ACTION_MIXER_GAIN);

		// Effects:
		// Flanger +/-
		putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 0x0D), ActionType.ACTION_MIXER_EFFECTS_FLANGER);
		// LPF +/-
		putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 0x0E), ActionType.ACTION_MIXER_EFFECTS_CUTOFF);

		// Flanger +/-
		putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 0x0F), ActionType.ACTION_MIXER_EFFECTS_FLANGER);
		// LPF +/-
		putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 0x10), ActionType.ACTION_MIXER_EFFECTS_CUTOFF);

		// On/Off
		// Flanger 1
		putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x1F), ActionType.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		// LPF 1
		putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x20), ActionType.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);

		// Flanger 2
		putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x21), ActionType.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		// LPF 2
		putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x22), ActionType.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);

		// These three keys use the short constructor without a deck argument, like the crossfader
		// and cue mix above.
		putMapping(new MidiMessage2(0, NOTE_ON_STATUS, 0x04), ActionType.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
		putMapping(new MidiMessage2(0, NOTE_ON_STATUS, 0x0A), ActionType.ACTION_MIDI_CHANGE_CONSOLE_MODE);
		putMapping(new MidiMessage2(0, NOTE_ON_STATUS, 0x1C), ActionType.ACTION_SP_SWITCH_PITCH_TIME);
		// This repeats the deck 1 sync key already bound above to the same action. Deck 2 sync
		// is likewise repeated on 0x18.
		putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x10), ActionType.ACTION_SP_SYNC_BPM);
		putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x18), ActionType.ACTION_SP_SYNC_BPM);
	}

}
