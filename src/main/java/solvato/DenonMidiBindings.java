/*
 * Fills the mapping store with MIDI events and the action each one triggers, for both decks.
 * createDefaults starts from an empty map. It reads the preference store to choose between
 * alternative mappings for the pitch slider, the pitch buttons, the effects buttons and each
 * deck's function keys. The constructor registers this object as a preference listener. Any
 * preference change, such as a mode written by the control panel's radio buttons, therefore calls
 * createDefaults again and rebuilds the whole map from the current values.
 */
package solvato;

import com.solvato.midi.denon.hc4500.MidiPreferences_DenonHC4500;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

/**
 * This class is used internally to initialize the Denon HC4500 midi mapping.
 */
public class DenonMidiBindings extends MidiMapStore implements
		PreferenceChangeListener {

	/**
	 * Cached preference store, filled lazily by getPrefs so it can be read even before this
	 * initializer has run.
	 */
	private MidiPreferences_DenonHC4500 prefs = getPrefs();

	/**
	 * Creates the bindings and registers them to be rebuilt whenever the
	 * HC4500 preferences change.
	 * 
	 * @param profileName
	 *            the device key passed to the mapping store.
	 */
	public DenonMidiBindings(String profileName) {
		super(profileName);
		// Registered after super(profileName) returns. From then on, each preference change
		// rebuilds the mappings through preferenceChange.
		getPrefs().addPreferencesChangeListener(DenonMidiBindings.this);
	}

	/**
	 * Lazy accessor. If prefs is still null, it fetches the shared instance, so callers never get
	 * null as long as getInstance returns one.
	 */
	public MidiPreferences_DenonHC4500 getPrefs() {
		if (prefs == null) {
			prefs = MidiPreferences_DenonHC4500.getInstance();
		}
		return prefs;
	}

	@Override
	protected void createDefaults() {
		// A fresh map on every call, so a rebuild after a preference change drops the mappings of
		// the previous modes instead of merging with them.
		mappings = new HashMap<>();
		// Called for its side effect: it sets prefs before the direct prefs reads below. If this
		// method runs from the superclass constructor, the field initializer has not yet run and
		// prefs would otherwise still be null.
		getPrefs();
		// Note 67 triggers play on both decks. The deck A and deck B events differ only in their
		// first two constructor arguments (1, 0 versus 2, 1), a pattern repeated for most buttons
		// below.
		MidiEvent playA = new MidiEvent(1, 0, noteOn, 67);
		MidiEvent playB = new MidiEvent(2, 1, noteOn, 67);

		putMapping(playA, ActionType.ACTION_SP_PLAY);
		putMapping(playB, ActionType.ACTION_SP_PLAY);

		// Note 66 triggers cue, with the same deck A and deck B argument pattern.
		MidiEvent cueA = new MidiEvent(1, 0, noteOn, 66);
		MidiEvent cueB = new MidiEvent(2, 1, noteOn, 66);

		putMapping(cueA, ActionType.ACTION_SP_CUE);
		putMapping(cueB, ActionType.ACTION_SP_CUE);

		// The pitch slider events use the two-argument constructor with the pitch bend message
		// type. setIndex then tags them 1 and 2 for the two decks.
		MidiEvent pitchA = new MidiEvent(0, pitchBend);
		MidiEvent pitchB = new MidiEvent(1, pitchBend);

		pitchA.setIndex(1);
		pitchB.setIndex(2);
		// Slider mode 1 is the Vol choice in the control panel and sends both sliders to mixer
		// volume. Any other value keeps them as pitch faders; for example, 0 maps pitchA to
		// ACTION_SP_PITCH_FADER.
		int pitchSliderMode = prefs.getPitchSliderMode();
		if (pitchSliderMode == 1) {
			putMapping(pitchA, ActionType.ACTION_MIXER_VOLUME);
			putMapping(pitchB, ActionType.ACTION_MIXER_VOLUME);
		} else { // regular...
			putMapping(pitchA, ActionType.ACTION_SP_PITCH_FADER);
			putMapping(pitchB, ActionType.ACTION_SP_PITCH_FADER);

		}

		// The pitch button mode picks how notes 8 (up) and 9 (down) behave. Events are built for
		// both note-on and note-off so that either mode can use them.
		int pitchButtons = getPrefs().getPitchButtonMode();

		// Pitch Buttons Mode
		MidiEvent btn_pitchUpA_0 = new MidiEvent(1, 0, noteOn, 8);
		MidiEvent btn_pitchUpA_1 = new MidiEvent(1, 0, noteOff, 8);
		MidiEvent btn_pitchDownA_0 = new MidiEvent(1, 0, noteOn, 9);
		MidiEvent btn_pitchDownA_1 = new MidiEvent(1, 0, noteOff, 9);

		MidiEvent btn_pitchUpB_0 = new MidiEvent(2, 1, noteOn, 8);
		MidiEvent btn_pitchUpB_1 = new MidiEvent(2, 1, noteOff, 8);
		MidiEvent btn_pitchDownB_0 = new MidiEvent(2, 1, noteOn, 9);
		MidiEvent btn_pitchDownB_1 = new MidiEvent(2, 1, noteOff, 9);

		// In mode 0, both note-on and note-off of each button map to the bend action, so the
		// action sees both the press and the release.
		switch (pitchButtons) {
		case 0:
			putMapping(btn_pitchUpA_0, ActionType.ACTION_SP_PITCH_BEND_UP);
			putMapping(btn_pitchUpA_1, ActionType.ACTION_SP_PITCH_BEND_UP);

			putMapping(btn_pitchDownA_0, ActionType.ACTION_SP_PITCH_BEND_DOWN);
			putMapping(btn_pitchDownA_1, ActionType.ACTION_SP_PITCH_BEND_DOWN);

			putMapping(btn_pitchUpB_0, ActionType.ACTION_SP_PITCH_BEND_UP);
			putMapping(btn_pitchUpB_1, ActionType.ACTION_SP_PITCH_BEND_UP);

			putMapping(btn_pitchDownB_0, ActionType.ACTION_SP_PITCH_BEND_DOWN);
			putMapping(btn_pitchDownB_1, ActionType.ACTION_SP_PITCH_BEND_DOWN);
			break;

		// In mode 1, only note-on is mapped, to a stepwise pitch value change, and the note-off
		// events stay unmapped. Any other mode value maps no pitch buttons at all.
		case 1:
			putMapping(btn_pitchUpA_0, ActionType.ACTION_SP_PITCH_VALUE_UP);
			putMapping(btn_pitchDownA_0, ActionType.ACTION_SP_PITCH_VALUE_DOWN);

			putMapping(btn_pitchUpB_0, ActionType.ACTION_SP_PITCH_VALUE_UP);
			putMapping(btn_pitchDownB_0, ActionType.ACTION_SP_PITCH_VALUE_DOWN);
			break;
		default:
			break;
		}

		// Loop in uses note 55 and loop out uses note 56. Note 55 is mapped again further down.
		MidiEvent setLoopInOne = new MidiEvent(1, 0, noteOn, 55);
		putMapping(setLoopInOne, ActionType.ACTION_SP_SET_LOOP_IN);

		MidiEvent setLoopInTwo = new MidiEvent(2, 0, noteOn, 55);
		putMapping(setLoopInTwo, ActionType.ACTION_SP_SET_LOOP_IN);

		MidiEvent setLoopOutOne = new MidiEvent(1, 1, noteOn, 56);
		putMapping(setLoopOutOne, ActionType.ACTION_SP_SET_LOOP_OUT);

		MidiEvent setLoopOutTwo = new MidiEvent(2, 1, noteOn, 56);
		putMapping(setLoopOutTwo, ActionType.ACTION_SP_SET_LOOP_OUT);

		// Note 7 triggers BPM sync on each deck.
		MidiEvent syncA = new MidiEvent(1, 0, noteOn, 7);
		putMapping(syncA, ActionType.ACTION_SP_SYNC_BPM);

		MidiEvent syncB = new MidiEvent(2, 1, noteOn, 7);

		putMapping(syncB, ActionType.ACTION_SP_SYNC_BPM);
		
		
		// Note 2 switches the knob mode on each deck. This action comes from MidiActionId rather
		// than ActionType.
		MidiEvent switchKnobMode_A = new MidiEvent(1, 0, noteOn, 2);
		putMapping(switchKnobMode_A, MidiActionId.ACTION_SP_SWITCH_KNOB_MODE);

		MidiEvent switchKnobMode_B = new MidiEvent(2, 1, noteOn, 2);
		putMapping(switchKnobMode_B, MidiActionId.ACTION_SP_SWITCH_KNOB_MODE);
		

		// The three effects buttons are notes 18, 19 and 20 on each deck. Which action they
		// trigger depends on the effects mode below.
		MidiEvent fxTypeA = new MidiEvent(1, 0, noteOn, 18);
		MidiEvent fxTypeB = new MidiEvent(2, 1, noteOn, 18);

		MidiEvent cutoffA = new MidiEvent(1, 0, noteOn, 19);
		MidiEvent cutoffB = new MidiEvent(2, 1, noteOn, 19);

		MidiEvent resonA = new MidiEvent(1, 0, noteOn, 20);
		MidiEvent resonB = new MidiEvent(2, 1, noteOn, 20);

		// Effects mode 0 (FX in the control panel) moves focus to flanger, cutoff or resonance on
		// both decks.
		int effectsMode = prefs.getEffectsMode();
		switch (effectsMode) {
		case 0:
			putMapping(fxTypeA, ActionType.ACTION_MIXER_SET_FOCUS_TO_FLANGER);
			putMapping(fxTypeB, ActionType.ACTION_MIXER_SET_FOCUS_TO_FLANGER);

			putMapping(cutoffA, ActionType.ACTION_MIXER_SET_FOCUS_TO_CUTOFF);
			putMapping(cutoffB, ActionType.ACTION_MIXER_SET_FOCUS_TO_CUTOFF);

			putMapping(resonA, ActionType.ACTION_MIXER_SET_FOCUS_TO_RESONANCE);
			putMapping(resonB, ActionType.ACTION_MIXER_SET_FOCUS_TO_RESONANCE);

			break;
		// In effects mode 1 (Alt), deck A's three buttons move the crossfader left, centre and
		// right, while deck B's note 18 switches fading modes. Deck B's notes 19 and 20 get no
		// mapping in this mode, and neither does any button if the mode is neither 0 nor 1.
		case 1:
			putMapping(fxTypeA, ActionType.ACTION_MIXER_MOVE_CROSSFADER_TO_LEFT);
			putMapping(fxTypeB, ActionType.ACTION_MIXER_SWITCH_FADINGMODES);

			putMapping(cutoffA,
					ActionType.ACTION_MIXER_MOVE_CROSSFADER_TO_CENTER);
			
			putMapping(resonA, ActionType.ACTION_MIXER_MOVE_CROSSFADER_TO_RIGHT);


			break;
		}

		// Notes 16 (search forward) and 17 (search backward) map both note-on and note-off to the
		// same action on each deck.
		MidiEvent nextFileBack_A = new MidiEvent(1, 0, noteOn, 16);
		MidiEvent nextFileForward_A = new MidiEvent(1, 0, noteOff, 16);

		putMapping(nextFileBack_A, ActionType.ACTION_SP_SEARCH_FORWARD);
		putMapping(nextFileForward_A, ActionType.ACTION_SP_SEARCH_FORWARD);

		MidiEvent previousFileBack_A = new MidiEvent(1, 0, noteOn, 17);
		MidiEvent previousFileForward_A = new MidiEvent(1, 0, noteOff,
				17);

		putMapping(previousFileBack_A, ActionType.ACTION_SP_SEARCH_BACKWARD);
		putMapping(previousFileForward_A, ActionType.ACTION_SP_SEARCH_BACKWARD);

		MidiEvent nextFileBack_B = new MidiEvent(2, 1, noteOn, 16);
		MidiEvent nextFileForward_B = new MidiEvent(2, 1, noteOff, 16);

		putMapping(nextFileBack_B, ActionType.ACTION_SP_SEARCH_FORWARD);
		putMapping(nextFileForward_B, ActionType.ACTION_SP_SEARCH_FORWARD);

		MidiEvent previousFileBack_B = new MidiEvent(2, 1, noteOn, 17);
		MidiEvent previousFileForward_B = new MidiEvent(2, 1, noteOff,
				17);

		putMapping(previousFileBack_B, ActionType.ACTION_SP_SEARCH_BACKWARD);
		putMapping(previousFileForward_B, ActionType.ACTION_SP_SEARCH_BACKWARD);

		// Control change 81 carries jog wheel movement. The note messages with the same number 81,
		// mapped at the end, are touch on and off instead.
		MidiEvent jogA = new MidiEvent(1, 0, controlChange, 81);
		MidiEvent jogB = new MidiEvent(2, 1, controlChange, 81);
		putMapping(jogA, ActionType.ACTION_SP_JOGWHEEL);
		putMapping(jogB, ActionType.ACTION_SP_JOGWHEEL);

		// Control change 84 drives the MIDI knob, and note 40 (note-on and note-off) is its click.
		MidiEvent jogMode_A = new MidiEvent(1, 0, controlChange, 84);
		MidiEvent jogMode_B = new MidiEvent(2, 1, controlChange, 84);

		MidiEvent midiKnobA_0 = new MidiEvent(1, 0, noteOn, 40);
		MidiEvent midiKnobA_1 = new MidiEvent(1, 0, noteOff, 40);
		MidiEvent midiKnobB_0 = new MidiEvent(2, 1, noteOn, 40);
		MidiEvent midiKnobB_1 = new MidiEvent(2, 1, noteOff, 40);

		putMapping(jogMode_A, MidiActionId.ACTION_MIDI_KNOB);
		putMapping(jogMode_B, MidiActionId.ACTION_MIDI_KNOB);

		putMapping(midiKnobA_0, MidiActionId.ACTION_MIDI_KNOB_CLICK);
		putMapping(midiKnobA_1, MidiActionId.ACTION_MIDI_KNOB_CLICK);
		putMapping(midiKnobB_0, MidiActionId.ACTION_MIDI_KNOB_CLICK);
		putMapping(midiKnobB_1, MidiActionId.ACTION_MIDI_KNOB_CLICK);

		// TIME BUTTON
		MidiEvent timeA_0 = new MidiEvent(1, 0, noteOn, 35);
		// Note 35 is the time button. Both of its edges are mapped on each deck.
		MidiEvent timeA_1 = new MidiEvent(1, 0, noteOff, 35);
		putMapping(timeA_0, MidiActionId.ACTION_SP_TIME_BUTTON);
		putMapping(timeA_1, MidiActionId.ACTION_SP_TIME_BUTTON);

		MidiEvent timeB_0 = new MidiEvent(2, 1, noteOn, 35);
		MidiEvent timeB_1 = new MidiEvent(2, 1, noteOff, 35);
		putMapping(timeB_0, MidiActionId.ACTION_SP_TIME_BUTTON);
		putMapping(timeB_1, MidiActionId.ACTION_SP_TIME_BUTTON);

		// Note 38 switches single-track mode on each deck.
		MidiEvent switchDeckA = new MidiEvent(1, 0, noteOn, 38);
		putMapping(switchDeckA, ActionType.ACTION_SP_SWITCH_SINGLE_TRACK);

		MidiEvent switchDeckB = new MidiEvent(2, 1, noteOn, 38);
		putMapping(switchDeckB, ActionType.ACTION_SP_SWITCH_SINGLE_TRACK);

		// The five function keys per deck are notes 23, 24, 25, 32 and 33, each built as a note-on
		// and note-off pair. The actions assigned depend on each deck's function keys mode.
		MidiEvent hotLoopButtonA_1_0 = new MidiEvent(1, 0, noteOn, 23);
		MidiEvent hotLoopButtonA_2_0 = new MidiEvent(1, 0, noteOff, 23);

		MidiEvent hotLoopButtonB_1_0 = new MidiEvent(2, 1, noteOn, 23);
		MidiEvent hotLoopButtonB_2_0 = new MidiEvent(2, 1, noteOff, 23);

		MidiEvent hotLoopButtonA_1_1 = new MidiEvent(1, 0, noteOn, 24);
		MidiEvent hotLoopButtonA_2_1 = new MidiEvent(1, 0, noteOff, 24);

		MidiEvent hotLoopButtonA_1_2 = new MidiEvent(1, 0, noteOn, 25);
		MidiEvent hotLoopButtonA_2_2 = new MidiEvent(1, 0, noteOff, 25);

		MidiEvent hotLoopButtonB_1_1 = new MidiEvent(2, 1, noteOn, 24);
		MidiEvent hotLoopButtonB_2_1 = new MidiEvent(2, 1, noteOff, 24);

		MidiEvent hotLoopButtonB_1_2 = new MidiEvent(2, 1, noteOn, 25);
		MidiEvent hotLoopButtonB_2_2 = new MidiEvent(2, 1, noteOff, 25);

		MidiEvent slot4ButtonA_1_4 = new MidiEvent(1, 0, noteOn, 32);
		MidiEvent slot4ButtonA_2_4 = new MidiEvent(1, 0, noteOff, 32);

		MidiEvent slot5ButtonA_1_5 = new MidiEvent(1, 0, noteOn, 33);
		MidiEvent slot5ButtonA_2_5 = new MidiEvent(1, 0, noteOff, 33);

		MidiEvent slot4ButtonB_1_4 = new MidiEvent(2, 1, noteOn, 32);
		MidiEvent slot4ButtonB_2_4 = new MidiEvent(2, 1, noteOff, 32);

		MidiEvent slot5ButtonB_1_5 = new MidiEvent(2, 1, noteOn, 33);
		MidiEvent slot5ButtonB_2_5 = new MidiEvent(2, 1, noteOff, 33);

		// Deck A's function keys mode. In mode 0, only note-on is mapped, loading cue points 1 to
		// 5 in key order.
		int deckA = prefs.getFunctionKeysMode(1);
		switch (deckA) {
		case 0:
			putMapping(hotLoopButtonA_1_0,
					MidiActionId.ACTION_SP_LOAD_CUEPOINT_1);
			putMapping(hotLoopButtonA_1_1,
					MidiActionId.ACTION_SP_LOAD_CUEPOINT_2);
			putMapping(hotLoopButtonA_1_2,
					MidiActionId.ACTION_SP_LOAD_CUEPOINT_3);

			putMapping(slot4ButtonA_1_4,
					MidiActionId.ACTION_SP_LOAD_CUEPOINT_4);
			putMapping(slot5ButtonA_1_5,
					MidiActionId.ACTION_SP_LOAD_CUEPOINT_5);

			break;
		// In mode 1, note-on and note-off turn sample player slots 1 to 5 on and off. For example,
		// note 24 note-on triggers SLOT2_ON and its note-off triggers SLOT2_OFF. Any other mode
		// value leaves deck A's keys unmapped.
		case 1:

			putMapping(hotLoopButtonA_1_0,
					ActionType.ACTION_SAMPLEPLAYER_SLOT1_ON);
			putMapping(hotLoopButtonA_2_0,
					ActionType.ACTION_SAMPLEPLAYER_SLOT1_OFF);

			putMapping(hotLoopButtonA_1_1,
					ActionType.ACTION_SAMPLEPLAYER_SLOT2_ON);
			putMapping(hotLoopButtonA_2_1,
					ActionType.ACTION_SAMPLEPLAYER_SLOT2_OFF);

			putMapping(hotLoopButtonA_1_2,
					ActionType.ACTION_SAMPLEPLAYER_SLOT3_ON);
			putMapping(hotLoopButtonA_2_2,
					ActionType.ACTION_SAMPLEPLAYER_SLOT3_OFF);

			putMapping(slot4ButtonA_1_4,
					ActionType.ACTION_SAMPLEPLAYER_SLOT4_ON);
			putMapping(slot4ButtonA_2_4,
					ActionType.ACTION_SAMPLEPLAYER_SLOT4_OFF);

			putMapping(slot5ButtonA_1_5,
					ActionType.ACTION_SAMPLEPLAYER_SLOT5_ON);
			putMapping(slot5ButtonA_2_5,
					ActionType.ACTION_SAMPLEPLAYER_SLOT5_OFF);
			break;
		default:
			break;
		}

		// Deck B is read separately with argument 2, so the two decks can be in different modes.
		// Mode 0 loads the same cue points 1 to 5.
		int deckB = prefs.getFunctionKeysMode(2);
		switch (deckB) {
		case 0:

			putMapping(hotLoopButtonB_1_0,
					MidiActionId.ACTION_SP_LOAD_CUEPOINT_1);
			putMapping(hotLoopButtonB_1_1,
					MidiActionId.ACTION_SP_LOAD_CUEPOINT_2);
			putMapping(hotLoopButtonB_1_2,
					MidiActionId.ACTION_SP_LOAD_CUEPOINT_3);

			putMapping(slot4ButtonB_1_4,
					MidiActionId.ACTION_SP_LOAD_CUEPOINT_4);
			putMapping(slot5ButtonB_1_5,
					MidiActionId.ACTION_SP_LOAD_CUEPOINT_5);

			break;
		// In mode 1, deck B drives sample player slots 6 to 10, continuing after deck A's slots 1
		// to 5.
		case 1:

			putMapping(hotLoopButtonB_1_0,
					ActionType.ACTION_SAMPLEPLAYER_SLOT6_ON);
			putMapping(hotLoopButtonB_2_0,
					ActionType.ACTION_SAMPLEPLAYER_SLOT6_OFF);

			putMapping(hotLoopButtonB_1_1,
					ActionType.ACTION_SAMPLEPLAYER_SLOT7_ON);
			putMapping(hotLoopButtonB_2_1,
					ActionType.ACTION_SAMPLEPLAYER_SLOT7_OFF);

			putMapping(hotLoopButtonB_1_2,
					ActionType.ACTION_SAMPLEPLAYER_SLOT8_ON);
			putMapping(hotLoopButtonB_2_2,
					ActionType.ACTION_SAMPLEPLAYER_SLOT8_OFF);

			putMapping(slot4ButtonB_1_4,
					ActionType.ACTION_SAMPLEPLAYER_SLOT9_ON);
			putMapping(slot4ButtonB_2_4,
					ActionType.ACTION_SAMPLEPLAYER_SLOT9_OFF);

			putMapping(slot5ButtonB_1_5,
					ActionType.ACTION_SAMPLEPLAYER_SLOT10_ON);
			putMapping(slot5ButtonB_2_5,
					ActionType.ACTION_SAMPLEPLAYER_SLOT10_OFF);
			break;
		default:
			break;
		}

		MidiEvent altSync = new MidiEvent(1, 0, noteOn, 7);
		putMapping(altSync, ActionType.ACTION_SP_SYNC_BPM);

		MidiEvent altSync_B = new MidiEvent(2, 1, noteOn, 7);

		putMapping(altSync_B, ActionType.ACTION_SP_SYNC_BPM);

		// Note 55 on deck A triggers auto DJ, and on deck B it triggers next.
		MidiEvent autoDJ = new MidiEvent(1, 0, noteOn, 55);
		MidiEvent nextFile = new MidiEvent(2, 1, noteOn, 55);

		putMapping(autoDJ, ActionType.ACTION_MIXER_AUTODJ);
		putMapping(nextFile, ActionType.ACTION_MIXER_NEXT);

		// Note 56 sets loop in on both decks.
		MidiEvent setLoopIn = new MidiEvent(1, 0, noteOn, 56);

		MidiEvent setLoopIn_B = new MidiEvent(2, 1, noteOn, 56);

		putMapping(setLoopIn, ActionType.ACTION_SP_SET_LOOP_IN);
		putMapping(setLoopIn_B, ActionType.ACTION_SP_SET_LOOP_IN);

		// Note 57 sets loop out on both decks.
		MidiEvent setLoopOut = new MidiEvent(1, 0, noteOn, 57);

		MidiEvent setLoopOut_B = new MidiEvent(2, 1, noteOn, 57);

		putMapping(setLoopOut, ActionType.ACTION_SP_SET_LOOP_OUT);
		putMapping(setLoopOut_B, ActionType.ACTION_SP_SET_LOOP_OUT);

		// Note 64 activates the loop on both decks.
		MidiEvent activateLoop = new MidiEvent(1, 0, noteOn, 64);

		MidiEvent activateLoop_B = new MidiEvent(2, 1, noteOn, 64);

		putMapping(activateLoop, ActionType.ACTION_SP_SET_LOOP_ACTIVATE);
		putMapping(activateLoop_B, ActionType.ACTION_SP_SET_LOOP_ACTIVATE);

		// Pitch Button setting
		MidiEvent pitchActionA0 = new MidiEvent(1, 0, noteOn, 5);
		// Note 5 (both edges, both decks) drives the pitch time-or-range action.
		MidiEvent pitchActionA1 = new MidiEvent(1, 0, noteOff, 5);
		MidiEvent pitchActionB0 = new MidiEvent(2, 1, noteOn, 5);
		MidiEvent pitchActionB1 = new MidiEvent(2, 1, noteOff, 5);

		putMapping(pitchActionA0, MidiActionId.ACTION_PITCH_TIME_OR_RANGE);
		putMapping(pitchActionA1, MidiActionId.ACTION_PITCH_TIME_OR_RANGE);
		putMapping(pitchActionB0, MidiActionId.ACTION_PITCH_TIME_OR_RANGE);
		putMapping(pitchActionB1, MidiActionId.ACTION_PITCH_TIME_OR_RANGE);

		// Note 4 switches the MIDI jog mode on each deck.
		MidiEvent midiJogA = new MidiEvent(1, 0, noteOn, 4);
		MidiEvent midiJogB = new MidiEvent(2, 1, noteOn, 4);

		putMapping(midiJogA, MidiActionId.ACTION_MIDI_JOG_MODE);
		putMapping(midiJogB, MidiActionId.ACTION_MIDI_JOG_MODE);

		// switch function keys mode

		MidiEvent functionKeysA = new MidiEvent(1, 0, noteOn, 54);
		// Note 54 switches the function keys mode, which is the preference that selects between
		// the cue point and sample slot mappings above.
		MidiEvent functionKeysB = new MidiEvent(2, 1, noteOn, 54);

		putMapping(functionKeysA,
				MidiActionId.ACTION_MIDI_SWITCH_FUNCTION_KEYS_MODE);
		putMapping(functionKeysB,
				MidiActionId.ACTION_MIDI_SWITCH_FUNCTION_KEYS_MODE);

		MidiEvent nudgeUpA = new MidiEvent(1, 0, noteOn, 37);
		MidiEvent nudgeUpB = new MidiEvent(2, 1, noteOn, 37);

		// Note 36 enables cue save mode on each deck.
		MidiEvent cuepointEnable = new MidiEvent(1, 0, noteOn, 36);

		MidiEvent cuepointEnable2 = new MidiEvent(2, 1, noteOn, 36);
		putMapping(cuepointEnable, ActionType.ACTION_SP_ENABLE_CUE_SAVE_MODE);
		putMapping(cuepointEnable2, ActionType.ACTION_SP_ENABLE_CUE_SAVE_MODE);

		// Note 48 reports the back key state. Both edges are mapped so that the action can track
		// press and release.
		MidiEvent backKeyA_0 = new MidiEvent(1, 0, noteOn, 48);
		MidiEvent backKeyA_1 = new MidiEvent(1, 0, noteOff, 48);

		MidiEvent backKeyB_0 = new MidiEvent(2, 1, noteOn, 48);
		MidiEvent backKeyB_1 = new MidiEvent(2, 1, noteOff, 48);

		putMapping(backKeyA_0, MidiActionId.ACTION_BACK_KEY_STATE);
		putMapping(backKeyA_1, MidiActionId.ACTION_BACK_KEY_STATE);
		putMapping(backKeyB_0, MidiActionId.ACTION_BACK_KEY_STATE);
		putMapping(backKeyB_1, MidiActionId.ACTION_BACK_KEY_STATE);

		// jog wheel touch on / off
		MidiEvent jogTouch_A_1_0 = new MidiEvent(1, 0, noteOn, 81); // down
		// Note 81 as note-on and note-off marks the jog wheel being touched and released. These
		// are distinct from the control change 81 used for movement.
		MidiEvent jogTouch_A_2_0 = new MidiEvent(1, 0, noteOff, 81); // up

		MidiEvent jogTouch_B_1_0 = new MidiEvent(2, 1, noteOn, 81);
		MidiEvent jogTouch_B_2_0 = new MidiEvent(2, 1, noteOff, 81);

		putMapping(jogTouch_A_1_0, ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON);
		putMapping(jogTouch_A_2_0, ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF);

		putMapping(jogTouch_B_1_0, ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON);
		putMapping(jogTouch_B_2_0, ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF);

	}

	/**
	 * Rebuilds the mappings whenever a preference changes.
	 */
	@Override
	public void preferenceChange(PreferenceChangeEvent evt) {
		// Runs on any change in the preference store, whatever the key, and rebuilds the whole map
		// from scratch.
		createDefaults();
	}

}
