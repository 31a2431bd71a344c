/*
 * Builds the default table from Vestax VCI-100 mkII MIDI messages to actions. createDefaults
 * starts a new map and makes one putMapping call per control. Most deck controls appear twice,
 * with the leading values (1, 0) for deck one and (2, 1) for deck two, as the effect comments
 * show. Entries whose second value is 4 serve the crossfader, the master controls, the cue mode
 * and list navigation. Most targets are ActionType values, while the cue load/save mode uses a
 * VestaxAction.
 */
package solvato;

import java.util.HashMap;

public class VestaxVci100MkIIMappings extends MidiMapStore {

	/**
	 * Passes the key unchanged to MidiMapStore; VestaxVci100Receiver supplies its device key here
	 * when the preferences select that receiver.
	 */
	public VestaxVci100MkIIMappings(String key) {
		super(key);
	}

	@Override
	protected void createDefaults() {
		final int STAT = MidiMapStore.NOTE_ON_STATUS;
		final int CS = MidiMapStore.CONTROL_CHANGE_STATUS;
		// Assigning a new map discards whatever the field held before, so every entry below must
		// be registered after this line.
		mappings = new HashMap();
		// play
		putMapping(new MidiMessage2(1, 0, STAT,
				34 ),
				ActionType.ACTION_SP_PLAY );
		// Deck two's play button sends the same note 34 as deck one; only the leading two values
		// differ.
		putMapping(new MidiMessage2(2, 1, STAT,
				34 ),
				ActionType.ACTION_SP_PLAY );
		// cue
		putMapping(new MidiMessage2(1, 0, STAT,
				35 ),
				ActionType.ACTION_SP_CUE );
		putMapping(new MidiMessage2(2, 1, STAT,
				35 ),
				ActionType.ACTION_SP_CUE );

		// pitch/time switch and bpm sync
		putMapping(new MidiMessage2(1, 0, STAT,
				45 ),
				ActionType.ACTION_SP_SWITCH_PITCH_TIME );
		putMapping(new MidiMessage2(2, 1, STAT,
				45 ),
				ActionType.ACTION_SP_SWITCH_PITCH_TIME );
		putMapping(new MidiMessage2(1, 0, STAT,
				36 ),
				ActionType.ACTION_SP_SYNC_BPM );
		putMapping(new MidiMessage2(2, 1, STAT,
				36 ),
				ActionType.ACTION_SP_SYNC_BPM );


		// loop
		putMapping(new MidiMessage2(1, 0, STAT,
				41 ),
				ActionType.ACTION_SP_SET_LOOP_RANGE_INCREASE );
		// Deck two rotates the three loop notes against deck one. Increase, decrease and activate
		// use 38, 41 and 51 here but 41, 51 and 38 on deck one, so the same note means a different
		// action on each deck.
		putMapping(new MidiMessage2(2, 1, STAT,
				38 ),
				ActionType.ACTION_SP_SET_LOOP_RANGE_INCREASE );
		putMapping(new MidiMessage2(1, 0, STAT,
				51 ),
				ActionType.ACTION_SP_SET_LOOP_RANGE_DECREASE );
		putMapping(new MidiMessage2(2, 1, STAT,
				41 ),
				ActionType.ACTION_SP_SET_LOOP_RANGE_DECREASE );
		putMapping(new MidiMessage2(1, 0, STAT,
				38 ),
				ActionType.ACTION_SP_SET_LOOP_ACTIVATE );
		putMapping(new MidiMessage2(2, 1, STAT,
				51 ),
				ActionType.ACTION_SP_SET_LOOP_ACTIVATE );


		putMapping(new MidiMessage2(1, 0, STAT,
				83 ),
				ActionType.ACTION_SP_SET_LOOP_IN );
        // Loop in and out differ too: note 73 is loop in on deck two but loop out on deck one, and
        // deck two uses 70 for loop out.
        putMapping(new MidiMessage2(2, 1, STAT,
                73 ),
                ActionType.ACTION_SP_SET_LOOP_IN );
        putMapping(new MidiMessage2(1, 0, STAT,
                73 ),
                ActionType.ACTION_SP_SET_LOOP_OUT );
        putMapping(new MidiMessage2(2, 1, STAT,
                70 ),
                ActionType.ACTION_SP_SET_LOOP_OUT );
        // jogwheel
		putMapping(new MidiMessage2(1, 0, CS,
				16),
				ActionType.ACTION_SP_JOGWHEEL );
		// Both jog wheels send control change 16, which the crossfader entry below also uses with
		// the leading values (1, 4).
		putMapping(new MidiMessage2(2, 1, CS,
				16),
				ActionType.ACTION_SP_JOGWHEEL );

		// jogwheel touch
		putMapping(new MidiMessage2(1, 0, STAT,
				59, 127 ),
				ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON );
		// Note 59 is registered twice per deck, told apart only by the trailing value: 127 maps to
		// touch on and 0 to touch off, so a touch and its release reach different actions.
		putMapping(new MidiMessage2(2, 1, STAT,
				59, 127 ),
				ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON );
		putMapping(new MidiMessage2(1, 0, STAT,
				59, 0 ),
				ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF );
		putMapping(new MidiMessage2(2, 1, STAT,
				59, 0 ),
				ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF );
		
		// pitch-fader
		putMapping(new MidiMessage2(1, 0, CS,
				27 ),
				ActionType.ACTION_SP_PITCH_FADER );
		// Deck two's fader sends controller 17 instead of 27. VestaxDeckReceiver binds this action
		// to PitchFaderHandler3, which inverts the value, so a raw 64 becomes 63 and resets the
		// pitch.
		putMapping(new MidiMessage2(2, 1, CS,
				17 ),
				ActionType.ACTION_SP_PITCH_FADER );
		//pitch +
		putMapping(new MidiMessage2(1, 0, STAT,
				77 ),
				ActionType.ACTION_SP_PITCH_BEND_UP );
		putMapping(new MidiMessage2(2, 1, STAT,
				77 ),
				ActionType.ACTION_SP_PITCH_BEND_UP );
		//pitch -
		putMapping(new MidiMessage2(1, 0, STAT,
				68 ),
				ActionType.ACTION_SP_PITCH_BEND_DOWN );
		putMapping(new MidiMessage2(2, 1, STAT,
				68 ),
				ActionType.ACTION_SP_PITCH_BEND_DOWN );

        // auto dj
        putMapping(new MidiMessage2(0, STAT,
                58 ),
                ActionType.ACTION_MIXER_AUTODJ );
        // mixer next
        putMapping(new MidiMessage2(0, STAT,
                56 ),
                ActionType.ACTION_MIXER_NEXT );
        // vinyl/cd mode
        putMapping(new MidiMessage2(1, STAT,
                58 ),
                ActionType.ACTION_SP_SWITCH_VINYL_CD_MODE );

		// mixer crossfader
		putMapping(new MidiMessage2(1, 4, CS,
				16 ),
				ActionType.ACTION_MIXER_CROSSFADER );
		// mixer volume
		putMapping(new MidiMessage2(1, 0, CS,
				28 ),
				ActionType.ACTION_MIXER_VOLUME );
		// Deck two's volume uses controller 22, the same number deck one uses for its flanger
		// knob.
		putMapping(new MidiMessage2(2, 1, CS,
				22 ),
				ActionType.ACTION_MIXER_VOLUME );
		// mixer monitoring
		putMapping(new MidiMessage2(1, 0, STAT,
				54 ),
				ActionType.ACTION_MIXER_MONITOR_ONOFF );
		putMapping(new MidiMessage2(2, 1, STAT,
				54 ),
				ActionType.ACTION_MIXER_MONITOR_ONOFF );
		// mixer pfl mix
		putMapping(new MidiMessage2(2, 4, CS,
				19 ),
				ActionType.ACTION_MIXER_PFL_MIX );
		// mixer master-volume
		putMapping(new MidiMessage2(2, 4, CS,
				20 ),
				ActionType.ACTION_MIXER_MASTER_VOLUME );		

		// mixer deck1 effects
		putMapping(new MidiMessage2(1, 0, CS,
				22 ),
				ActionType.ACTION_MIXER_EFFECTS_FLANGER );
		putMapping(new MidiMessage2(1, 0, CS,
				23 ),
				ActionType.ACTION_MIXER_EFFECTS_CUTOFF );
		putMapping(new MidiMessage2(1, 0, CS,
				24 ),
				ActionType.ACTION_MIXER_EFFECTS_RESONANCE );
		// mixer deck1 effects on/off
		putMapping(new MidiMessage2(1, 0, STAT,
				44 ),
				ActionType.ACTION_MIXER_EFFECTS_FLANGER_ONOFF );
		putMapping(new MidiMessage2(1, 0, STAT,
				37 ),
				ActionType.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF );
		putMapping(new MidiMessage2(1, 0, STAT,
				39 ),
				ActionType.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF );

		// mixer deck2 effects
		putMapping(new MidiMessage2(2, 1, CS,
				23 ),
				ActionType.ACTION_MIXER_EFFECTS_FLANGER );
		// Deck two's effect knobs sit one controller higher than deck one's 22 to 24, so
		// controller 23 is cutoff on deck one but flanger here.
		putMapping(new MidiMessage2(2, 1, CS,
				24 ),
				ActionType.ACTION_MIXER_EFFECTS_CUTOFF );
		putMapping(new MidiMessage2(2, 1, CS,
				25 ),
				ActionType.ACTION_MIXER_EFFECTS_RESONANCE );

		// mixer deck2 effects on/off
		putMapping(new MidiMessage2(2, 1, STAT,
				40 ),
				ActionType.ACTION_MIXER_EFFECTS_FLANGER_ONOFF );

		// Only the flanger switch moves between decks, 44 on deck one and 40 here, while the
		// cutoff and resonance switches keep 37 and 39.
		putMapping(new MidiMessage2(2, 1, STAT,
				37 ),
				ActionType.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF );
		putMapping(new MidiMessage2(2, 1, STAT,
				39 ),
				ActionType.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF );

		// mixer high
		putMapping(new MidiMessage2(1, 0, CS,
				17 ),
				ActionType.ACTION_MIXER_EQ_HIGH);
		// mixer middle
		putMapping(new MidiMessage2(1, 0, CS,
				18 ),
				ActionType.ACTION_MIXER_EQ_MID );
		// mixer low
		putMapping(new MidiMessage2(1, 0, CS,
				19 ),
				ActionType.ACTION_MIXER_EQ_LOW );
		// mixer panorama
		putMapping(new MidiMessage2(1, 0, CS,
				20 ),
				ActionType.ACTION_MIXER_PAN );
		// mixer gain
		putMapping(new MidiMessage2(1, 0, CS,
				21 ),
				ActionType.ACTION_MIXER_GAIN );
		// mixer high
		putMapping(new MidiMessage2(2, 1, CS,
				20 ),
				ActionType.ACTION_MIXER_EQ_HIGH );
		// mixer middle
		putMapping(new MidiMessage2(2, 1, CS,
				28 ),
				ActionType.ACTION_MIXER_EQ_MID );
		// mixer low
		putMapping(new MidiMessage2(2, 1, CS,
				19 ),
				ActionType.ACTION_MIXER_EQ_LOW );
		// mixer panorama
		putMapping(new MidiMessage2(2, 1, CS,
				18 ),
				ActionType.ACTION_MIXER_PAN );
		// mixer gain
		putMapping(new MidiMessage2(2, 1, CS,
				21 ),
				ActionType.ACTION_MIXER_GAIN );

		// direct play and cuepoint 1
		putMapping(new MidiMessage2(1, 0, STAT,
				42 ),
				ActionType.ACTION_SP_DIRECT_PLAY );
		// Cue point 1 gets two buttons per deck, notes 43 and 75, and both entries carry the
		// trailing 127, like the touch-on mappings.
		putMapping(new MidiMessage2(1, 0, STAT,
				43, 127 ),
				ActionType.ACTION_SP_LOAD_CUEPOINT_1 );
		putMapping(new MidiMessage2(2, 1, STAT,
				42 ),
				ActionType.ACTION_SP_DIRECT_PLAY );
		putMapping(new MidiMessage2(2, 1, STAT,
				43, 127 ),
				ActionType.ACTION_SP_LOAD_CUEPOINT_1 );
		// cuepoint 1 alternative
		putMapping(new MidiMessage2(1, 0, STAT,
				75, 127 ),
				ActionType.ACTION_SP_LOAD_CUEPOINT_1 );
		putMapping(new MidiMessage2(2, 1, STAT,
				75, 127 ),
				ActionType.ACTION_SP_LOAD_CUEPOINT_1 );

		// cue load/save mode
		putMapping(new MidiMessage2(1, 4, STAT,
				36 ),
				VestaxAction.ACTION_PREFS_CHANGE_CUE_LOAD_SAVE_MODE );
		// The cue load/save switch uses note 52 with (2, 4) here and note 36 with (1, 4) above,
		// while note 36 with (1, 0) is BPM sync. These two calls are the only VestaxAction targets
		// in the table.
		putMapping(new MidiMessage2(2, 4, STAT,
				52 ),
				VestaxAction.ACTION_PREFS_CHANGE_CUE_LOAD_SAVE_MODE );

		// playlist preview
		putMapping(new MidiMessage2(4,  STAT,
				54 ),
				ActionType.ACTION_PL_PREVIEWPLAYER );

		// load selected file into player
		putMapping(new MidiMessage2(1, 0, STAT,
				55 ),
				ActionType.ACTION_SP_LOAD_SELECTED_FILE  );
		// Note 55 loads the selected file on either deck, while the same note with (1, 4) below
		// moves the selection up a row.
		putMapping(new MidiMessage2(2, 1, STAT,
				55 ),
				ActionType.ACTION_SP_LOAD_SELECTED_FILE  );

		// select previous row in focused component
		putMapping(new MidiMessage2(1, 4, STAT,
				55 ),
				ActionType.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE  );
		// select next row in focused component
		putMapping(new MidiMessage2(1, 4, STAT,
				56 ),
				ActionType.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE  );
		// change focus
		putMapping(new MidiMessage2(1, 1, STAT,
				56, 127 ),
				ActionType.ACTION_CHANGE_FOCUS  );

	}


}
