/*
 * Builds this controller's default table from incoming messages to actions, filled by
 * createDefaults through putMapping. Most deck controls come in pairs that share status and note
 * and differ only in the first two constructor arguments, 1, 0 or 2, 1, so one action serves both
 * rows. Several notes lead to the same action. Some keys differ only in a fifth argument, so
 * values 127 and 0 of one note fire separate on and off actions. A few entries use VestaxAction
 * values instead of ActionType.
 */
package solvato;

import java.util.HashMap;

public class VestaxTr1Mappings extends MidiMapStore
{
    /**
     * VestaxTr1Receiver passes its device key here as the title prefix.
     */
    public VestaxTr1Mappings(final String titlePrefix) {
        super(titlePrefix);
    }
    
    @Override
    protected void createDefaults() {
        // Assigns a fresh map object, so anything held before this call is dropped and the table
        // holds only the entries that follow.
        this.mappings = new HashMap<>();
        // Play uses note 84. The next line repeats the same note with 2, 1 in place of 1, 0, the
        // pattern most deck entries below follow.
        this.putMapping(new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 84), ActionType.ACTION_SP_PLAY);
        this.putMapping(new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 84), ActionType.ACTION_SP_PLAY);
        this.putMapping(new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 85), ActionType.ACTION_SP_CUE);
        this.putMapping(new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 85), ActionType.ACTION_SP_CUE);
        // Note 75 switches between pitch and time, and note 79 syncs BPM, for both rows.
        this.putMapping(new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 75), ActionType.ACTION_SP_SWITCH_PITCH_TIME);
        this.putMapping(new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 75), ActionType.ACTION_SP_SWITCH_PITCH_TIME);
        this.putMapping(new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 79), ActionType.ACTION_SP_SYNC_BPM);
        this.putMapping(new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 79), ActionType.ACTION_SP_SYNC_BPM);
        // Loop activate, loop in and loop out are each reachable from two notes: 76, 88 and 87
        // here, and 74, 70 and 71 further down. Either group of buttons drives the same loop
        // action.
        this.putMapping(new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 76), ActionType.ACTION_SP_SET_LOOP_ACTIVATE);
        this.putMapping(new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 76), ActionType.ACTION_SP_SET_LOOP_ACTIVATE);
        this.putMapping(new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 88), ActionType.ACTION_SP_SET_LOOP_IN);
        this.putMapping(new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 87), ActionType.ACTION_SP_SET_LOOP_OUT);
        this.putMapping(new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 88), ActionType.ACTION_SP_SET_LOOP_IN);
        this.putMapping(new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 87), ActionType.ACTION_SP_SET_LOOP_OUT);
        // Loop range increase uses note 69 and decrease uses note 68, for each row.
        this.putMapping(new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 69), ActionType.ACTION_SP_SET_LOOP_RANGE_INCREASE);
        this.putMapping(new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 68), ActionType.ACTION_SP_SET_LOOP_RANGE_DECREASE);
        this.putMapping(new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 69), ActionType.ACTION_SP_SET_LOOP_RANGE_INCREASE);
        this.putMapping(new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 68), ActionType.ACTION_SP_SET_LOOP_RANGE_DECREASE);
        this.putMapping(new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 74), ActionType.ACTION_SP_SET_LOOP_ACTIVATE);
        this.putMapping(new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 74), ActionType.ACTION_SP_SET_LOOP_ACTIVATE);
        this.putMapping(new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 70), ActionType.ACTION_SP_SET_LOOP_IN);
        this.putMapping(new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 71), ActionType.ACTION_SP_SET_LOOP_OUT);
        this.putMapping(new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 70), ActionType.ACTION_SP_SET_LOOP_IN);
        this.putMapping(new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 71), ActionType.ACTION_SP_SET_LOOP_OUT);
        // Pitch faders use the two-argument form with PITCH_BEND_STATUS and an index set
        // afterwards: 9 with index 1 and 10 with index 2. The index is set before putMapping, and
        // a new object is built for the second fader rather than changing the first.
        MidiMessage2 msg = new MidiMessage2(9, MidiMapStore.PITCH_BEND_STATUS);
        msg.setIndex(1);
        this.putMapping(msg, ActionType.ACTION_SP_PITCH_FADER);
        msg = new MidiMessage2(10, MidiMapStore.PITCH_BEND_STATUS);
        msg.setIndex(2);
        this.putMapping(msg, ActionType.ACTION_SP_PITCH_FADER);
        // Pitch bend up and down use notes 83 and 82. Pitch value up and down use notes 95 and 94.
        // Each is mapped for both rows.
        this.putMapping(new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 83), ActionType.ACTION_SP_PITCH_BEND_UP);
        this.putMapping(new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 83), ActionType.ACTION_SP_PITCH_BEND_UP);
        this.putMapping(new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 82), ActionType.ACTION_SP_PITCH_BEND_DOWN);
        this.putMapping(new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 82), ActionType.ACTION_SP_PITCH_BEND_DOWN);
        this.putMapping(new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 95), ActionType.ACTION_SP_PITCH_VALUE_UP);
        this.putMapping(new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 95), ActionType.ACTION_SP_PITCH_VALUE_UP);
        this.putMapping(new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 94), ActionType.ACTION_SP_PITCH_VALUE_DOWN);
        this.putMapping(new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 94), ActionType.ACTION_SP_PITCH_VALUE_DOWN);
        // Effects follow a different layout. Under 1, 4 the flanger, cutoff and resonance knobs
        // are controller numbers 25 to 27, with their on/off switches on notes 61 to 63. Under 2,
        // 6 below, each number is one lower.
        this.putMapping(new MidiMessage2(1, 4, MidiMapStore.CONTROL_CHANGE_STATUS, 25), ActionType.ACTION_MIXER_EFFECTS_FLANGER);
        this.putMapping(new MidiMessage2(1, 4, MidiMapStore.CONTROL_CHANGE_STATUS, 26), ActionType.ACTION_MIXER_EFFECTS_CUTOFF);
        this.putMapping(new MidiMessage2(1, 4, MidiMapStore.CONTROL_CHANGE_STATUS, 27), ActionType.ACTION_MIXER_EFFECTS_RESONANCE);
        this.putMapping(new MidiMessage2(1, 4, MidiMapStore.NOTE_ON_STATUS, 61), ActionType.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
        this.putMapping(new MidiMessage2(1, 4, MidiMapStore.NOTE_ON_STATUS, 62), ActionType.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
        this.putMapping(new MidiMessage2(1, 4, MidiMapStore.NOTE_ON_STATUS, 63), ActionType.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
        // Controller 24 and note 60 also appear later with -1, 4 as the crossfader and auto-DJ, so
        // those keys are told apart only by their first two arguments.
        this.putMapping(new MidiMessage2(2, 6, MidiMapStore.CONTROL_CHANGE_STATUS, 24), ActionType.ACTION_MIXER_EFFECTS_FLANGER);
        this.putMapping(new MidiMessage2(2, 6, MidiMapStore.CONTROL_CHANGE_STATUS, 25), ActionType.ACTION_MIXER_EFFECTS_CUTOFF);
        this.putMapping(new MidiMessage2(2, 6, MidiMapStore.CONTROL_CHANGE_STATUS, 26), ActionType.ACTION_MIXER_EFFECTS_RESONANCE);
        this.putMapping(new MidiMessage2(2, 6, MidiMapStore.NOTE_ON_STATUS, 60), ActionType.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
        this.putMapping(new MidiMessage2(2, 6, MidiMapStore.NOTE_ON_STATUS, 61), ActionType.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
        this.putMapping(new MidiMessage2(2, 6, MidiMapStore.NOTE_ON_STATUS, 62), ActionType.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
        // Per-row mixer controls use controller numbers 16, 17 and 19 for high, mid and low EQ, 10
        // for pan and 20 for gain. Volume on 21 and monitor on/off on note 86 follow for both
        // rows.
        this.putMapping(new MidiMessage2(1, 0, MidiMapStore.CONTROL_CHANGE_STATUS, 16), ActionType.ACTION_MIXER_EQ_HIGH);
        this.putMapping(new MidiMessage2(1, 0, MidiMapStore.CONTROL_CHANGE_STATUS, 17), ActionType.ACTION_MIXER_EQ_MID);
        this.putMapping(new MidiMessage2(1, 0, MidiMapStore.CONTROL_CHANGE_STATUS, 19), ActionType.ACTION_MIXER_EQ_LOW);
        this.putMapping(new MidiMessage2(1, 0, MidiMapStore.CONTROL_CHANGE_STATUS, 10), ActionType.ACTION_MIXER_PAN);
        this.putMapping(new MidiMessage2(1, 0, MidiMapStore.CONTROL_CHANGE_STATUS, 20), ActionType.ACTION_MIXER_GAIN);
        this.putMapping(new MidiMessage2(2, 1, MidiMapStore.CONTROL_CHANGE_STATUS, 16), ActionType.ACTION_MIXER_EQ_HIGH);
        this.putMapping(new MidiMessage2(2, 1, MidiMapStore.CONTROL_CHANGE_STATUS, 17), ActionType.ACTION_MIXER_EQ_MID);
        this.putMapping(new MidiMessage2(2, 1, MidiMapStore.CONTROL_CHANGE_STATUS, 19), ActionType.ACTION_MIXER_EQ_LOW);
        this.putMapping(new MidiMessage2(2, 1, MidiMapStore.CONTROL_CHANGE_STATUS, 10), ActionType.ACTION_MIXER_PAN);
        this.putMapping(new MidiMessage2(2, 1, MidiMapStore.CONTROL_CHANGE_STATUS, 20), ActionType.ACTION_MIXER_GAIN);
        this.putMapping(new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 86), ActionType.ACTION_MIXER_MONITOR_ONOFF);
        this.putMapping(new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 86), ActionType.ACTION_MIXER_MONITOR_ONOFF);
        this.putMapping(new MidiMessage2(1, 0, MidiMapStore.CONTROL_CHANGE_STATUS, 21), ActionType.ACTION_MIXER_VOLUME);
        this.putMapping(new MidiMessage2(2, 1, MidiMapStore.CONTROL_CHANGE_STATUS, 21), ActionType.ACTION_MIXER_VOLUME);
        // These three controls under 1, 8 have no second-row twin: PFL mix on controller 28,
        // master volume on 7 and monitor level on 29.
        this.putMapping(new MidiMessage2(1, 8, MidiMapStore.CONTROL_CHANGE_STATUS, 28), ActionType.ACTION_MIXER_PFL_MIX);
        this.putMapping(new MidiMessage2(1, 8, MidiMapStore.CONTROL_CHANGE_STATUS, 7), ActionType.ACTION_MIXER_MASTER_VOLUME);
        this.putMapping(new MidiMessage2(1, 8, MidiMapStore.CONTROL_CHANGE_STATUS, 29), ActionType.ACTION_MIXER_MONITOR);
        // These entries use -1 as the first argument instead of 1 or 2. The crossfader uses
        // controller 24 and auto-DJ-and-next uses note 60, both under 4.
        this.putMapping(new MidiMessage2(-1, 4, MidiMapStore.CONTROL_CHANGE_STATUS, 24), ActionType.ACTION_MIXER_CROSSFADER);
        this.putMapping(new MidiMessage2(-1, 4, MidiMapStore.NOTE_ON_STATUS, 60), ActionType.ACTION_MIXER_AUTODJ_AND_NEXT);
        // Sample slots add a fifth argument: 127 fires a slot's ON action and 0 its OFF action for
        // the same note. Notes 77, 78, 89 and 90 give slots 1 to 4 under -1, 0, and slots 5 to 8
        // under -1, 1.
        this.putMapping(new MidiMessage2(-1, 0, MidiMapStore.NOTE_ON_STATUS, 77, 127), ActionType.ACTION_SAMPLEPLAYER_SLOT1_ON);
        this.putMapping(new MidiMessage2(-1, 0, MidiMapStore.NOTE_ON_STATUS, 77, 0), ActionType.ACTION_SAMPLEPLAYER_SLOT1_OFF);
        this.putMapping(new MidiMessage2(-1, 0, MidiMapStore.NOTE_ON_STATUS, 78, 127), ActionType.ACTION_SAMPLEPLAYER_SLOT2_ON);
        this.putMapping(new MidiMessage2(-1, 0, MidiMapStore.NOTE_ON_STATUS, 78, 0), ActionType.ACTION_SAMPLEPLAYER_SLOT2_OFF);
        this.putMapping(new MidiMessage2(-1, 0, MidiMapStore.NOTE_ON_STATUS, 89, 127), ActionType.ACTION_SAMPLEPLAYER_SLOT3_ON);
        this.putMapping(new MidiMessage2(-1, 0, MidiMapStore.NOTE_ON_STATUS, 89, 0), ActionType.ACTION_SAMPLEPLAYER_SLOT3_OFF);
        this.putMapping(new MidiMessage2(-1, 0, MidiMapStore.NOTE_ON_STATUS, 90, 127), ActionType.ACTION_SAMPLEPLAYER_SLOT4_ON);
        this.putMapping(new MidiMessage2(-1, 0, MidiMapStore.NOTE_ON_STATUS, 90, 0), ActionType.ACTION_SAMPLEPLAYER_SLOT4_OFF);
        this.putMapping(new MidiMessage2(-1, 1, MidiMapStore.NOTE_ON_STATUS, 77, 127), ActionType.ACTION_SAMPLEPLAYER_SLOT5_ON);
        this.putMapping(new MidiMessage2(-1, 1, MidiMapStore.NOTE_ON_STATUS, 77, 0), ActionType.ACTION_SAMPLEPLAYER_SLOT5_OFF);
        this.putMapping(new MidiMessage2(-1, 1, MidiMapStore.NOTE_ON_STATUS, 78, 127), ActionType.ACTION_SAMPLEPLAYER_SLOT6_ON);
        this.putMapping(new MidiMessage2(-1, 1, MidiMapStore.NOTE_ON_STATUS, 78, 0), ActionType.ACTION_SAMPLEPLAYER_SLOT6_OFF);
        this.putMapping(new MidiMessage2(-1, 1, MidiMapStore.NOTE_ON_STATUS, 89, 127), ActionType.ACTION_SAMPLEPLAYER_SLOT7_ON);
        this.putMapping(new MidiMessage2(-1, 1, MidiMapStore.NOTE_ON_STATUS, 89, 0), ActionType.ACTION_SAMPLEPLAYER_SLOT7_OFF);
        this.putMapping(new MidiMessage2(-1, 1, MidiMapStore.NOTE_ON_STATUS, 90, 127), ActionType.ACTION_SAMPLEPLAYER_SLOT8_ON);
        this.putMapping(new MidiMessage2(-1, 1, MidiMapStore.NOTE_ON_STATUS, 90, 0), ActionType.ACTION_SAMPLEPLAYER_SLOT8_OFF);
        // Search backward and forward use notes 92 and 93. Frame search backward and forward use
        // notes 80 and 81. Each is mapped for both rows.
        this.putMapping(new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 92), ActionType.ACTION_SP_SEARCH_BACKWARD);
        this.putMapping(new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 93), ActionType.ACTION_SP_SEARCH_FORWARD);
        this.putMapping(new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 92), ActionType.ACTION_SP_SEARCH_BACKWARD);
        this.putMapping(new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 93), ActionType.ACTION_SP_SEARCH_FORWARD);
        this.putMapping(new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 80), ActionType.ACTION_SP_FRAMESEARCH_BACKWARD);
        this.putMapping(new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 81), ActionType.ACTION_SP_FRAMESEARCH_FORWARD);
        this.putMapping(new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 80), ActionType.ACTION_SP_FRAMESEARCH_BACKWARD);
        this.putMapping(new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 81), ActionType.ACTION_SP_FRAMESEARCH_FORWARD);
        // The three-argument form with 8 and note 98 toggles the preview player, with no
        // second-row twin.
        this.putMapping(new MidiMessage2(8, MidiMapStore.NOTE_ON_STATUS, 98), ActionType.ACTION_PL_PREVIEWPLAYER);
        // Loading the selected file uses note 101 for the first row but note 102 for the second,
        // unlike the shared note numbers used elsewhere.
        this.putMapping(new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 101), ActionType.ACTION_SP_LOAD_SELECTED_FILE);
        this.putMapping(new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 102), ActionType.ACTION_SP_LOAD_SELECTED_FILE);
        // Row selection under 1, 8 uses note 100 for previous and 99 for next, mapped to the
        // multi-fire variants of these actions.
        this.putMapping(new MidiMessage2(1, 8, MidiMapStore.NOTE_ON_STATUS, 100), ActionType.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
        this.putMapping(new MidiMessage2(1, 8, MidiMapStore.NOTE_ON_STATUS, 99), ActionType.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
        // Focus change needs value 127 under 1, 6. Note 63 under 1, 4 is the resonance switch, so
        // only the second argument and the value keep these keys apart.
        this.putMapping(new MidiMessage2(1, 6, MidiMapStore.NOTE_ON_STATUS, 63, 127), ActionType.ACTION_CHANGE_FOCUS);
        // Notes 104 and 105 both switch the focused player, each only when the value is 127.
        this.putMapping(new MidiMessage2(1, 8, MidiMapStore.NOTE_ON_STATUS, 104, 127), VestaxAction.ACTION_SWITCH_FOCUSED_PLAYER);
        this.putMapping(new MidiMessage2(1, 8, MidiMapStore.NOTE_ON_STATUS, 105, 127), VestaxAction.ACTION_SWITCH_FOCUSED_PLAYER);
        // The pitch range change uses the same two-argument form with an index as the pitch
        // faders, with 0 and 1 in place of 9 and 10.
        msg = new MidiMessage2(0, MidiMapStore.PITCH_BEND_STATUS);
        msg.setIndex(1);
        this.putMapping(msg, VestaxAction.ACTION_MIXER_CHANGE_PITCH_RANGE);
        msg = new MidiMessage2(1, MidiMapStore.PITCH_BEND_STATUS);
        msg.setIndex(2);
        this.putMapping(msg, VestaxAction.ACTION_MIXER_CHANGE_PITCH_RANGE);
    }
}
