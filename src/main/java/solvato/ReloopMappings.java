/*
 * Fills the default MIDI-to-action table for the Reloop controller, pairing each MidiEvent pattern
 * with an ActionType through putMapping. createDefaults starts from a new empty map, so any
 * earlier table is dropped. It then registers deck controls twice, once with leading argument 1
 * and once with 2, and registers shared mixer and navigation controls once. The device name given
 * to the constructor goes straight to MidiMapStore.
 */
package solvato;

import java.util.HashMap;

/**
 * standard-mappings for the RELOOP controller
 */
public class ReloopMappings extends MidiMapStore {



	/**
	 * The name is handed unchanged to MidiMapStore; ReloopController passes its device key here.
	 */
	public ReloopMappings(String deviceName)
	{
		super(deviceName);
	}

	@Override
	protected void createDefaults()
	{
		// Replaces the table rather than adding to it, so calling createDefaults again drops any
		// mappings stored before.
		mappings = new HashMap();
		MidiEvent ev;

		// Deck pairs mostly differ by 60 in the last number: pause is 24 with 1 and 24 + 60 = 84
		// with 2, and the same offset holds for play, cue, volume, gain and the EQ knobs.
		ev = new MidiEvent(1,0, NOTE_ON_STATUS, 24);
		putMapping(ev, ActionType.ACTION_SP_PAUSE);
		ev = new MidiEvent(2,0, NOTE_ON_STATUS, 84);
		putMapping(ev, ActionType.ACTION_SP_PAUSE);

		ev = new MidiEvent(1,0, NOTE_ON_STATUS, 25);
		putMapping(ev, ActionType.ACTION_SP_PLAY);
		ev = new MidiEvent(2,0, NOTE_ON_STATUS, 85);
		putMapping(ev, ActionType.ACTION_SP_PLAY);

		ev = new MidiEvent(1,0, NOTE_ON_STATUS, 23);
		putMapping(ev, ActionType.ACTION_SP_CUE);
		ev = new MidiEvent(2,0, NOTE_ON_STATUS, 83);
		putMapping(ev, ActionType.ACTION_SP_CUE);

		MidiEvent ccMessage = new MidiEvent(1,0, CONTROL_CHANGE_STATUS, 6);
		MidiEvent ccMessage2 = new MidiEvent(2,0, CONTROL_CHANGE_STATUS, 66);
		putMapping(ccMessage, ActionType.ACTION_MIXER_VOLUME);
		putMapping(ccMessage2, ActionType.ACTION_MIXER_VOLUME);


		// The three-argument form has no leading 1 or 2; it is used for the controls that exist
		// once, such as the crossfader, PFL mix, master volume, row change and focus next.
		ev = new MidiEvent(0, CONTROL_CHANGE_STATUS, 18);
		putMapping(ev, ActionType.ACTION_MIXER_CROSSFADER);

		ev = new MidiEvent(1, 0, NOTE_ON_STATUS, 26);
		putMapping(ev, ActionType.ACTION_MIXER_MONITOR_ONOFF);
		ev = new MidiEvent(2, 0, NOTE_ON_STATUS, 86);
		putMapping(ev, ActionType.ACTION_MIXER_MONITOR_ONOFF);

		ev = new MidiEvent(1, 0, NOTE_ON_STATUS, 27);
		putMapping(ev, ActionType.ACTION_SP_SWITCH_VINYL_CD_MODE);
		ev = new MidiEvent(2, 0, NOTE_ON_STATUS, 87);
		putMapping(ev, ActionType.ACTION_SP_SWITCH_VINYL_CD_MODE);


		ev = new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 11);
		putMapping(ev, ActionType.ACTION_SP_JOGWHEEL);
		ev = new MidiEvent(2, 0, CONTROL_CHANGE_STATUS, 71);
		putMapping(ev, ActionType.ACTION_SP_JOGWHEEL);


		ev = new MidiEvent(0, CONTROL_CHANGE_STATUS, 16);
		putMapping(ev, ActionType.ACTION_MIXER_PFL_MIX);
		ev = new MidiEvent(0, CONTROL_CHANGE_STATUS, 15);
		putMapping(ev, ActionType.ACTION_MIXER_MASTER_VOLUME);

		ccMessage = new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 2);
		ccMessage2 = new MidiEvent(2, 0, CONTROL_CHANGE_STATUS, 62);
		putMapping(ccMessage, ActionType.ACTION_MIXER_GAIN);
		putMapping(ccMessage2, ActionType.ACTION_MIXER_GAIN);

		ev = new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 3);
		putMapping(ev, ActionType.ACTION_MIXER_EQ_HIGH);
		ev = new MidiEvent(2, 0, CONTROL_CHANGE_STATUS, 63);
		putMapping(ev, ActionType.ACTION_MIXER_EQ_HIGH);

		// The kill switches, like the effect on/off buttons below, pass 127 as a fifth argument,
		// while the other note-on mappings leave it out.
		MidiEvent ccM2 = new MidiEvent(1, 0, NOTE_ON_STATUS, 20, 127);
		MidiEvent ccM3 = new MidiEvent(2, 0, NOTE_ON_STATUS, 80, 127);
		putMapping(ccM2, ActionType.ACTION_MIXER_EQ_HIGH_KILL);
		putMapping(ccM3, ActionType.ACTION_MIXER_EQ_HIGH_KILL);


		ev = new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 4);
		putMapping(ev, ActionType.ACTION_MIXER_EQ_MID);
		ev = new MidiEvent(2, 0, CONTROL_CHANGE_STATUS, 64);
		putMapping(ev, ActionType.ACTION_MIXER_EQ_MID);

		ccM2 = new MidiEvent(1, 0, NOTE_ON_STATUS, 21, 127);
		ccM3 = new MidiEvent(2, 0, NOTE_ON_STATUS, 81, 127);
		putMapping(ccM2, ActionType.ACTION_MIXER_EQ_MID_KILL);
		putMapping(ccM3, ActionType.ACTION_MIXER_EQ_MID_KILL);




		ev = new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 5);
		putMapping(ev, ActionType.ACTION_MIXER_EQ_LOW);

		ev = new MidiEvent(2, 0, CONTROL_CHANGE_STATUS, 65);
		putMapping(ev, ActionType.ACTION_MIXER_EQ_LOW);

		ccM2 = new MidiEvent(1, 0, NOTE_ON_STATUS, 22, 127);
		ccM3 = new MidiEvent(2, 0, NOTE_ON_STATUS, 82, 127);
		putMapping(ccM2, ActionType.ACTION_MIXER_EQ_LOW_KILL);
		putMapping(ccM3, ActionType.ACTION_MIXER_EQ_LOW_KILL);

		ccM2 = new MidiEvent(1, 0, NOTE_ON_STATUS, 19);
		ccM3 = new MidiEvent(2, 0, NOTE_ON_STATUS, 79);
		putMapping(ccM2, ActionType.ACTION_SP_LOAD_SELECTED_FILE);
		putMapping(ccM3, ActionType.ACTION_SP_LOAD_SELECTED_FILE);


		ev = new MidiEvent(0, CONTROL_CHANGE_STATUS, 19);
		putMapping(ev, ActionType.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT);

		ev = new MidiEvent(0, NOTE_ON_STATUS, 30);
		putMapping(ev, ActionType.ACTION_FOCUS_NEXT);

		// Each pitch-bend note is mapped for both NOTE_ON and NOTE_OFF with the same number, so
		// pressing and releasing both reach the same action; note 4 bends up and 3 bends down on
		// deck 1, and 64 and 63 do the same on deck 2.
		MidiEvent ccJogwheel1=new MidiEvent(1, 0, NOTE_ON_STATUS, 4);
		MidiEvent ccJW1Off=new MidiEvent(1, 0, NOTE_OFF_STATUS, 4);

		MidiEvent ccJogwheel2=new MidiEvent(1, 0, NOTE_ON_STATUS, 3);
		MidiEvent ccJW2Off=new MidiEvent(1, 0, NOTE_OFF_STATUS, 3);
		putMapping(ccJogwheel1, ActionType.ACTION_SP_PITCH_BEND_UP);
		putMapping(ccJW1Off, ActionType.ACTION_SP_PITCH_BEND_UP);

		putMapping(ccJogwheel2, ActionType.ACTION_SP_PITCH_BEND_DOWN);
		putMapping(ccJW2Off, ActionType.ACTION_SP_PITCH_BEND_DOWN);

		ccJogwheel1=new MidiEvent(2, 0, NOTE_ON_STATUS, 64);
		ccJW1Off=new MidiEvent(2, 0, NOTE_OFF_STATUS, 64);

		ccJogwheel2=new MidiEvent(2, 0, NOTE_ON_STATUS, 63);
		ccJW2Off=new MidiEvent(2, 0, NOTE_OFF_STATUS, 63);
		putMapping(ccJogwheel1, ActionType.ACTION_SP_PITCH_BEND_UP);
		putMapping(ccJW1Off, ActionType.ACTION_SP_PITCH_BEND_UP);

		putMapping(ccJogwheel2, ActionType.ACTION_SP_PITCH_BEND_DOWN);
		putMapping(ccJW2Off, ActionType.ACTION_SP_PITCH_BEND_DOWN);


		// The two-argument form has no deck argument, so setIndex supplies 1 and 2 afterwards; the
		// leading 0 and 1 also differ between the two pitch-bend events.
		ccMessage = new MidiEvent(0, PITCH_BEND_STATUS );
		ccMessage.setIndex(1);
		putMapping(ccMessage, ActionType.ACTION_SP_PITCH_FADER);

		ccMessage = new MidiEvent(1, PITCH_BEND_STATUS );
		ccMessage.setIndex(2);
		putMapping(ccMessage, ActionType.ACTION_SP_PITCH_FADER);

		// Pitch/time switch, BPM sync and the loop buttons keep the +60 offset: 2 and 62, 1 and
		// 61, and 15 to 17 against 75 to 77.
		ccM2 = new MidiEvent(1, 0, NOTE_ON_STATUS, 2);
		ccM3 = new MidiEvent(2, 0, NOTE_ON_STATUS, 62);
		putMapping(ccM2, ActionType.ACTION_SP_SWITCH_PITCH_TIME);
		putMapping(ccM3, ActionType.ACTION_SP_SWITCH_PITCH_TIME);

		ccM2 = new MidiEvent(1, 0, NOTE_ON_STATUS, 1);
		ccM3 = new MidiEvent(2, 0, NOTE_ON_STATUS, 61);
		putMapping(ccM2, ActionType.ACTION_SP_SYNC_BPM);
		putMapping(ccM3, ActionType.ACTION_SP_SYNC_BPM);

		ccM2 = new MidiEvent(1, 0, NOTE_ON_STATUS, 15);
		ccM3 = new MidiEvent(2, 0, NOTE_ON_STATUS, 75);
		putMapping(ccM2, ActionType.ACTION_SP_SET_LOOP_IN);
		putMapping(ccM3, ActionType.ACTION_SP_SET_LOOP_IN);

		ccM2 = new MidiEvent(1, 0, NOTE_ON_STATUS, 16);
		ccM3 = new MidiEvent(2, 0, NOTE_ON_STATUS, 76);
		putMapping(ccM2, ActionType.ACTION_SP_SET_LOOP_OUT);
		putMapping(ccM3, ActionType.ACTION_SP_SET_LOOP_OUT);

		ccM2 = new MidiEvent(1, 0, NOTE_ON_STATUS, 17);
		ccM3 = new MidiEvent(2, 0, NOTE_ON_STATUS, 77);
		putMapping(ccM2, ActionType.ACTION_SP_SET_LOOP_ACTIVATE);
		putMapping(ccM3, ActionType.ACTION_SP_SET_LOOP_ACTIVATE);


		//effects
		ccM3 = new MidiEvent(1, 0, NOTE_ON_STATUS, 6, 127);
		// Effect numbers break the +60 rule: flanger on/off uses 6 and 71, cutoff 11 and 66, and
		// resonance 8 and 73, so deck-2 values cannot be derived from deck 1 here.
		putMapping(ccM3, ActionType.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		// Note 71 shares its number with control change 71, the deck-2 jogwheel; the two events
		// differ only in status.
		ccM3 = new MidiEvent(2, 0, NOTE_ON_STATUS, 71, 127);
		putMapping(ccM3, ActionType.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		ccM3 = new MidiEvent(1, 0, NOTE_ON_STATUS, 11, 127);
		putMapping(ccM3, ActionType.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
		ccM3 = new MidiEvent(2, 0, NOTE_ON_STATUS, 66, 127);
		putMapping(ccM3, ActionType.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
		ccM3 = new MidiEvent(1, 0, NOTE_ON_STATUS, 8, 127);
		putMapping(ccM3, ActionType.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
		ccM3 = new MidiEvent(2, 0, NOTE_ON_STATUS, 73, 127);
		putMapping(ccM3, ActionType.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);


                // The continuous effect knobs also skip the +60 rule: flanger 7 and 68, cutoff 8
                // and 67, resonance 9 and 70.
                ccMessage = new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 7);
                putMapping(ccMessage, ActionType.ACTION_MIXER_EFFECTS_FLANGER);
                ccMessage2 = new MidiEvent(2, 0, CONTROL_CHANGE_STATUS, 68);
		putMapping(ccMessage2, ActionType.ACTION_MIXER_EFFECTS_FLANGER);
                ccMessage = new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 8);
                putMapping(ccMessage, ActionType.ACTION_MIXER_EFFECTS_CUTOFF);
                ccMessage2 = new MidiEvent(2, 0, CONTROL_CHANGE_STATUS, 67);
		putMapping(ccMessage2, ActionType.ACTION_MIXER_EFFECTS_CUTOFF);
                ccMessage = new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 9);
                putMapping(ccMessage, ActionType.ACTION_MIXER_EFFECTS_RESONANCE);
                ccMessage2 = new MidiEvent(2, 0, CONTROL_CHANGE_STATUS, 70);
		putMapping(ccMessage2, ActionType.ACTION_MIXER_EFFECTS_RESONANCE);
        }

}
