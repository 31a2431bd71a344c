/*
 * Builds the default table that maps incoming VCI-100 MIDI events to application actions.
 * createDefaults discards any earlier table and then calls putMapping once per entry. Per-deck
 * controls are added in pairs whose first argument is 1 for deck 1 and 2 for deck 2. Shared
 * controls, such as the crossfader, the browse buttons and the loop buttons, use the
 * three-argument form with a leading 0. Many note and control numbers recur across the two status
 * kinds, so an entry is identified by its status as well as its number. Master volume control
 * change 7 maps to the action that VestaxConsoleReceiver routes to a CueHandler.
 */
package solvato;

import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

import java.util.HashMap;

/**
 * 
 * Default MIDI mapping for Vestax VCI-100.
 * 
 */
public class VestaxMidiMapping extends MidiMapStore
{



	private MidiPreferences_VestaxConsole consolePreferences;

	
	
	/**
	 * Creates the mapping for the given key.
	 * 
	 * @param midiMappingKey mapping key
	 */
	public VestaxMidiMapping(String midiMappingKey)
	{
		// The key goes straight to MidiMapStore; this class only supplies the defaults.
		super(midiMappingKey);
	}

	/**
	 * Creates default MIDI mappings.
	 */
	@Override
	protected void createDefaults()
	{

		// A fresh HashMap drops every mapping present before, so the entries below are the
		// complete default set rather than additions.
		mappings = new HashMap<>();
		
		
		//deck1...
		//...Play
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 50), ActionType.ACTION_SP_PLAY);
		// Deck 2's note numbers in these four transport pairs are deck 1's plus 4: play 50/54,
		// direct play 51/55, cue 52/56 and encue 53/57.
		putMapping(new MidiEvent(2, 0, NOTE_ON_STATUS, 54), ActionType.ACTION_SP_PLAY);

		
		
		//deck1...
		//...Directplay
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 51), ActionType.ACTION_SP_DIRECT_PLAY);
		putMapping(new MidiEvent(2, 0, NOTE_ON_STATUS, 55), ActionType.ACTION_SP_DIRECT_PLAY);
		
		
		//deck1...
		//...Cue
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 52), ActionType.ACTION_SP_CUE);
		putMapping(new MidiEvent(2, 0, NOTE_ON_STATUS, 56), ActionType.ACTION_SP_CUE);

		//deck1...
		//...Encue
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 53), ActionType.ACTION_SP_ENCUE);
		putMapping(new MidiEvent(2, 0, NOTE_ON_STATUS, 57), ActionType.ACTION_SP_ENCUE);

		
		//deck1 Jog wheel (spin)
		putMapping(new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 16), VestaxAction.ACTION_SP_JOGWHEEL_VESTAX);
		// Jog spin uses control changes 16 and 17 and goes to the console-specific VestaxAction,
		// while pitch bend on 18 and 19 uses the shared ActionType.
		putMapping(new MidiEvent(2, 0, CONTROL_CHANGE_STATUS, 17), VestaxAction.ACTION_SP_JOGWHEEL_VESTAX);

		
		// Jog wheel pitch bend
		putMapping(new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 18), ActionType.ACTION_SP_JOGWHEEL_PITCHBEND);
		putMapping(new MidiEvent(2, 0, CONTROL_CHANGE_STATUS, 19), ActionType.ACTION_SP_JOGWHEEL_PITCHBEND);

		
		// Jog wheel touch on/off
		MidiEvent deck1TouchOn = new MidiEvent(1, 0, NOTE_ON_STATUS, 48, 127);
		// For each deck, touch on and off share a note number and differ only in the last
		// argument, 127 for on and 0 for off. Most other entries omit that argument.
		MidiEvent deck1TouchOff = new MidiEvent(1, 0, NOTE_ON_STATUS, 48, 0);
		MidiEvent deck2TouchOn = new MidiEvent(2, 0, NOTE_ON_STATUS, 49, 127);
		MidiEvent deck2TouchOff = new MidiEvent(2, 0, NOTE_ON_STATUS, 49, 0);
		
		// Each deck registers both of its touch events, so releasing the wheel maps to TOUCH_OFF
		// rather than falling through to TOUCH_ON.
		putMapping(deck1TouchOn, ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON);
		putMapping(deck1TouchOff, ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF);
		putMapping(deck2TouchOn, ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON);
		putMapping(deck2TouchOff, ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF);
		
		
		//deck1 Volume
		MidiEvent deck1Volume = new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 12);
		// Numbers 12 and 13 come back below under NOTE_ON_STATUS for pitch reset; those entries
		// differ from these only in the status argument.
		MidiEvent deck2Volume = new MidiEvent(2, 0, CONTROL_CHANGE_STATUS, 13);
		putMapping(deck1Volume, ActionType.ACTION_MIXER_VOLUME);
		putMapping(deck2Volume, ActionType.ACTION_MIXER_VOLUME);
		
		
		//Crossfader
		putMapping(new MidiEvent(0, CONTROL_CHANGE_STATUS, 8), ActionType.ACTION_MIXER_CROSSFADER);
		
		//deck1 Pitch Fader
		MidiEvent deck1PitchFader = new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 14);
		// The pitch faders are control changes 14 and 15; VestaxConsoleReceiver binds this action
		// to its FaderHandler.
		MidiEvent deck2PitchFader = new MidiEvent(2, 0, CONTROL_CHANGE_STATUS, 15);
		putMapping(deck1PitchFader, ActionType.ACTION_SP_PITCH_FADER);
		putMapping(deck2PitchFader, ActionType.ACTION_SP_PITCH_FADER);
		
		
		//Pitch reset button
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 12), ActionType.ACTION_SP_PITCH_RESET);
		putMapping(new MidiEvent(2, 0, NOTE_ON_STATUS, 13), ActionType.ACTION_SP_PITCH_RESET);
		
		//Sync BPM
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 70), ActionType.ACTION_SP_SYNC_BPM);
		// Sync uses notes 70 and 71. The same numbers appear later as control changes 70 and 71
		// for deck 1 effects.
		putMapping(new MidiEvent(2, 0, NOTE_ON_STATUS, 71), ActionType.ACTION_SP_SYNC_BPM);


		
		//deck1High
		putMapping(new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 20), ActionType.ACTION_MIXER_EQ_HIGH);
		// EQ numbers run 20, 21 and 22 for deck 1 and 24, 25 and 26 for deck 2, a step of 4 within
		// each band.
		putMapping(new MidiEvent(2, 0, CONTROL_CHANGE_STATUS, 24), ActionType.ACTION_MIXER_EQ_HIGH);
		
		//deck1Mid
		putMapping(new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 21), ActionType.ACTION_MIXER_EQ_MID);
		putMapping(new MidiEvent(2, 0, CONTROL_CHANGE_STATUS, 25), ActionType.ACTION_MIXER_EQ_MID);
		
		//deck1Low
		putMapping(new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 22), ActionType.ACTION_MIXER_EQ_LOW);
		putMapping(new MidiEvent(2, 0, CONTROL_CHANGE_STATUS, 26), ActionType.ACTION_MIXER_EQ_LOW);
		
		//Gain
		MidiEvent deck1Gain = new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 28);
		// Gain uses control changes 28 and 29, and pan below uses 30 and 31, continuing the
		// pattern of consecutive numbers per deck.
		MidiEvent deck2Gain = new MidiEvent(2, 0, CONTROL_CHANGE_STATUS, 29);
		putMapping(deck1Gain, ActionType.ACTION_MIXER_GAIN);
		putMapping(deck2Gain, ActionType.ACTION_MIXER_GAIN);

	
		//Monitor Activate
		MidiEvent deck1MonitorOnOff = new MidiEvent(1, 0, NOTE_ON_STATUS, 72);
		// Monitor on/off uses notes 72 and 73; deck 1 resonance further down uses control change
		// 72 and is told apart only by status.
		MidiEvent deck2MonitorOnOff = new MidiEvent(2, 0, NOTE_ON_STATUS, 73);
		putMapping(deck1MonitorOnOff, ActionType.ACTION_MIXER_MONITOR_ONOFF);
		putMapping(deck2MonitorOnOff, ActionType.ACTION_MIXER_MONITOR_ONOFF);
		
		
		// Rotaries....
		putMapping(new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 70), ActionType.ACTION_MIXER_EFFECTS_FLANGER);
		putMapping(new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 71), ActionType.ACTION_MIXER_EFFECTS_CUTOFF);
		putMapping(new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 72), ActionType.ACTION_MIXER_EFFECTS_RESONANCE);

		// Deck 2's effect rotaries are deck 1's plus 4: flanger 70/74, cutoff 71/75 and resonance
		// 72/76.
		putMapping(new MidiEvent(2, 0, CONTROL_CHANGE_STATUS, 74), ActionType.ACTION_MIXER_EFFECTS_FLANGER);
		putMapping(new MidiEvent(2, 0, CONTROL_CHANGE_STATUS, 75), ActionType.ACTION_MIXER_EFFECTS_CUTOFF);
		putMapping(new MidiEvent(2, 0, CONTROL_CHANGE_STATUS, 76), ActionType.ACTION_MIXER_EFFECTS_RESONANCE);
		
		
		//Player1 + 2 effects
		putMapping(new MidiEvent(0, CONTROL_CHANGE_STATUS, 84), VestaxAction.ACTION_MIXER_EFFECTS_FLANGER_PLAYER1_2);
		// The shared effect controls use control changes 84, 85 and 86, with the three-argument
		// form because they are not tied to one deck.
		putMapping(new MidiEvent(0, CONTROL_CHANGE_STATUS, 85), VestaxAction.ACTION_MIXER_EFFECTS_CUTOFF_PLAYER1_2);
		putMapping(new MidiEvent(0, CONTROL_CHANGE_STATUS, 86), VestaxAction.ACTION_MIXER_EFFECTS_RESONANCE_PLAYER1_2);		

		//Effect On/Off
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 83), ActionType.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		// On/off notes step by 3 per effect: deck 1 uses 83, 86 and 89, and deck 2 uses one higher
		// each.
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 86), ActionType.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 89), ActionType.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
		putMapping(new MidiEvent(2, 0, NOTE_ON_STATUS, 84), ActionType.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		putMapping(new MidiEvent(2, 0, NOTE_ON_STATUS, 87), ActionType.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
		putMapping(new MidiEvent(2, 0, NOTE_ON_STATUS, 90), ActionType.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);		
		
		//Player1 + 2 effect on/off
		putMapping(new MidiEvent(0, NOTE_ON_STATUS, 85), VestaxAction.ACTION_MIXER_EFFECTS_FLANGER_ONOFF_PLAYER1_2);
		// The shared switches are one higher again, 85, 88 and 91, so each effect's three on/off
		// notes are consecutive.
		putMapping(new MidiEvent(0, NOTE_ON_STATUS, 88), VestaxAction.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF_PLAYER1_2);
		putMapping(new MidiEvent(0, NOTE_ON_STATUS, 91), VestaxAction.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF_PLAYER1_2);		
		
		
		//Panning
		
		MidiEvent deck1Pan = new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 30);
		// Pan follows the same pairing as gain: 30 for deck 1 and 31 for deck 2.
		MidiEvent deck2Pan = new MidiEvent(2 , 0, CONTROL_CHANGE_STATUS, 31);
		putMapping(deck1Pan, ActionType.ACTION_MIXER_PAN);
		putMapping(deck2Pan, ActionType.ACTION_MIXER_PAN);
		
		
		//Switch Pitch Time
		
		
		MidiEvent deck1SwitchPitchTime = new MidiEvent(1, 0, NOTE_ON_STATUS, 68);
		// Pitch/time switching uses notes 68 and 69, one pair per deck.
		MidiEvent deck2SwitchPitchTime = new MidiEvent(2, 0, NOTE_ON_STATUS, 69);
		putMapping(deck1SwitchPitchTime, ActionType.ACTION_SP_SWITCH_PITCH_TIME);
		putMapping(deck2SwitchPitchTime, ActionType.ACTION_SP_SWITCH_PITCH_TIME);
		
		
		// Focus change
		
		putMapping(new MidiEvent(0, CONTROL_CHANGE_STATUS, 23), ActionType.ACTION_CHANGE_FOCUS);

		
		// Browse Buttons
		
		putMapping(new MidiEvent(0, NOTE_ON_STATUS, 93), ActionType.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
		// Browse next is note 93 and browse previous is note 92, both shared across the decks.
		putMapping(new MidiEvent(0, NOTE_ON_STATUS, 92), ActionType.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
		
		
		// Player load....
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 96), ActionType.ACTION_SP_LOAD_SELECTED_FILE);
		// Loading uses notes 96 and 97, paired per deck like the other per-deck buttons.
		putMapping(new MidiEvent(2, 0, NOTE_ON_STATUS, 97), ActionType.ACTION_SP_LOAD_SELECTED_FILE);
		
		// Switch focused player
		putMapping(new MidiEvent(0, NOTE_ON_STATUS, 107), VestaxAction.ACTION_SWITCH_FOCUSED_PLAYER);
		// Notes 107 and 108 both map to the same switch action, which VestaxConsoleReceiver binds
		// to a PlayerFocusHandler.
		putMapping(new MidiEvent(0, NOTE_ON_STATUS, 108), VestaxAction.ACTION_SWITCH_FOCUSED_PLAYER);
		
		// Loop in/out/activate
		putMapping(new MidiEvent(0, NOTE_ON_STATUS, 98), VestaxAction.ACTION_SP_SET_LOOP_IN_VESTAX);		
		putMapping(new MidiEvent(0, NOTE_ON_STATUS, 99), VestaxAction.ACTION_SP_SET_LOOP_OUT_VESTAX);
		// Loop in, out and activate are consecutive shared notes 98, 99 and 100, mapped to
		// console-specific VestaxAction variants.
		putMapping(new MidiEvent(0, NOTE_ON_STATUS, 100), VestaxAction.ACTION_SP_SET_LOOP_ACTIVATE_VESTAX);
		
		
		// Inc and Dec loop range
		putMapping(new MidiEvent(0, NOTE_ON_STATUS, 103), VestaxAction.ACTION_SP_SET_LOOP_RANGE_DECREASE_VESTAX);
		// Note 103 decreases and note 104 increases the loop range; both go to VestaxAction
		// variants.
		putMapping(new MidiEvent(0, NOTE_ON_STATUS, 104), VestaxAction.ACTION_SP_SET_LOOP_RANGE_INCREASE_VESTAX);
		
		// 4 Beat Loop
		putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 66), VestaxAction.ACTION_SP_SET_LOOP_RANGE_4_AND_LOOP);
		// The 4-beat loop uses notes 66 and 67, one per deck.
		putMapping(new MidiEvent(2, 0, NOTE_ON_STATUS, 67), VestaxAction.ACTION_SP_SET_LOOP_RANGE_4_AND_LOOP);
		

		// Preview Player
		putMapping(new MidiEvent(0, NOTE_ON_STATUS, 94), ActionType.ACTION_PL_PREVIEWPLAYER);
		
		// Monitor pfl CC
		putMapping(new MidiEvent(0, CONTROL_CHANGE_STATUS, 89), ActionType.ACTION_MIXER_PFL_MIX);
		
		
		// Master Volume CC
		putMapping(new MidiEvent(0, CONTROL_CHANGE_STATUS, 7), ActionType.ACTION_MIXER_MASTER_VOLUME);
		
	}

}
