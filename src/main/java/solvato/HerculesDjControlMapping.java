/*
 * The default MIDI map for the console. createDefaults fills a new map with pairs of incoming
 * events and action types. Most controls appear twice, with first constructor argument 1 for the
 * left deck and 2 for the right, both pointing to the same action type, so the two decks share one
 * action and differ only in the event. Events built with the shorter form and first argument 0 are
 * shared controls. Buttons use noteOnStatus; knobs, faders and jogs use controlChangeStatus.
 */
package solvato;

import java.util.HashMap;

public class HerculesDjControlMapping extends MidiMapStore {
    public HerculesDjControlMapping(String deviceKey) {
        super(deviceKey);
    }

    @Override
    protected void createDefaults() {
        // A new map each time, so calling createDefaults again discards every earlier entry before
        // the defaults go in.
        this.mappings = new HashMap();
        // Play is note 15 on the left and 35 on the right. Every deck button's right note is 20
        // above its left note: cue 14/34, bend 11/31 and 10/30, search 13/33 and 12/32, monitor
        // 16/36, load 17/37, sync 18/38, pitch-time 19/39.
        this.putMapping(new MidiEvent(1, 0, this.noteOnStatus, 15), ActionType.ACTION_SP_PLAY);
        this.putMapping(new MidiEvent(2, 0, this.noteOnStatus, 35), ActionType.ACTION_SP_PLAY);
        this.putMapping(new MidiEvent(1, 0, this.noteOnStatus, 14), ActionType.ACTION_SP_CUE);
        this.putMapping(new MidiEvent(2, 0, this.noteOnStatus, 34), ActionType.ACTION_SP_CUE);
        // Volume uses controllers 52 and 57. The EQ knobs below keep the same +5 step from left to
        // right: high 53/58, mid 54/59, low 55/60.
        MidiEvent leftVolume = new MidiEvent(1, 0, this.controlChangeStatus, 52);
        MidiEvent rightVolume = new MidiEvent(2, 0, this.controlChangeStatus, 57);
        this.putMapping(leftVolume, ActionType.ACTION_MIXER_VOLUME);
        this.putMapping(rightVolume, ActionType.ACTION_MIXER_VOLUME);
        // Pitch is incremental on controllers 50 and 51; HerculesConsoleReceiver2 binds this
        // action type to a ThreadedDeckAction.
        MidiEvent leftPitch = new MidiEvent(1, 0, this.controlChangeStatus, 50);
        MidiEvent rightPitch = new MidiEvent(2, 0, this.controlChangeStatus, 51);
        this.putMapping(leftPitch, ActionType.ACTION_SP_PITCH_INCREMENTAL);
        this.putMapping(rightPitch, ActionType.ACTION_SP_PITCH_INCREMENTAL);
        // Each bend button is mapped for both note on and note off, so its action is called on
        // release as well as on press; play and cue map only note on.
        MidiEvent leftBendUpOn = new MidiEvent(1, 0, this.noteOnStatus, 11);
        MidiEvent leftBendUpOff = new MidiEvent(1, 0, this.noteOffStatus, 11);
        MidiEvent leftBendDownOn = new MidiEvent(1, 0, this.noteOnStatus, 10);
        MidiEvent leftBendDownOff = new MidiEvent(1, 0, this.noteOffStatus, 10);
        this.putMapping(leftBendUpOn, ActionType.ACTION_SP_PITCH_BEND_UP);
        this.putMapping(leftBendUpOff, ActionType.ACTION_SP_PITCH_BEND_UP);
        this.putMapping(leftBendDownOn, ActionType.ACTION_SP_PITCH_BEND_DOWN);
        this.putMapping(leftBendDownOff, ActionType.ACTION_SP_PITCH_BEND_DOWN);
        MidiEvent rightBendUpOn = new MidiEvent(2, 0, this.noteOnStatus, 31);
        MidiEvent rightBendUpOff = new MidiEvent(2, 0, this.noteOffStatus, 31);
        MidiEvent rightBendDownOn = new MidiEvent(2, 0, this.noteOnStatus, 30);
        MidiEvent rightBendDownOff = new MidiEvent(2, 0, this.noteOffStatus, 30);
        this.putMapping(rightBendUpOn, ActionType.ACTION_SP_PITCH_BEND_UP);
        this.putMapping(rightBendUpOff, ActionType.ACTION_SP_PITCH_BEND_UP);
        this.putMapping(rightBendDownOn, ActionType.ACTION_SP_PITCH_BEND_DOWN);
        this.putMapping(rightBendDownOff, ActionType.ACTION_SP_PITCH_BEND_DOWN);
        // Search forward and backward also map both note on and note off, so holding and letting
        // go both reach the action.
        MidiEvent leftForwardOn = new MidiEvent(1, 0, this.noteOnStatus, 13);
        MidiEvent leftForwardOff = new MidiEvent(1, 0, this.noteOffStatus, 13);
        this.putMapping(leftForwardOn, ActionType.ACTION_SP_SEARCH_FORWARD);
        this.putMapping(leftForwardOff, ActionType.ACTION_SP_SEARCH_FORWARD);
        MidiEvent leftBackwardOn = new MidiEvent(1, 0, this.noteOnStatus, 12);
        MidiEvent leftBackwardOff = new MidiEvent(1, 0, this.noteOffStatus, 12);
        this.putMapping(leftBackwardOn, ActionType.ACTION_SP_SEARCH_BACKWARD);
        this.putMapping(leftBackwardOff, ActionType.ACTION_SP_SEARCH_BACKWARD);
        MidiEvent rightForwardOn = new MidiEvent(2, 0, this.noteOnStatus, 33);
        MidiEvent rightForwardOff = new MidiEvent(2, 0, this.noteOffStatus, 33);
        this.putMapping(rightForwardOn, ActionType.ACTION_SP_SEARCH_FORWARD);
        this.putMapping(rightForwardOff, ActionType.ACTION_SP_SEARCH_FORWARD);
        MidiEvent rightBackwardOn = new MidiEvent(2, 0, this.noteOnStatus, 32);
        MidiEvent rightBackwardOff = new MidiEvent(2, 0, this.noteOffStatus, 32);
        this.putMapping(rightBackwardOn, ActionType.ACTION_SP_SEARCH_BACKWARD);
        this.putMapping(rightBackwardOff, ActionType.ACTION_SP_SEARCH_BACKWARD);
        // The load buttons map only note on.
        MidiEvent leftLoad = new MidiEvent(1, 0, this.noteOnStatus, 17);
        MidiEvent rightLoad = new MidiEvent(2, 0, this.noteOnStatus, 37);
        this.putMapping(leftLoad, ActionType.ACTION_SP_LOAD_SELECTED_FILE);
        this.putMapping(rightLoad, ActionType.ACTION_SP_LOAD_SELECTED_FILE);
        this.putMapping(new MidiEvent(1, 0, this.controlChangeStatus, 53), ActionType.ACTION_MIXER_EQ_HIGH);
        this.putMapping(new MidiEvent(2, 0, this.controlChangeStatus, 58), ActionType.ACTION_MIXER_EQ_HIGH);
        this.putMapping(new MidiEvent(1, 0, this.controlChangeStatus, 54), ActionType.ACTION_MIXER_EQ_MID);
        this.putMapping(new MidiEvent(2, 0, this.controlChangeStatus, 59), ActionType.ACTION_MIXER_EQ_MID);
        this.putMapping(new MidiEvent(1, 0, this.controlChangeStatus, 55), ActionType.ACTION_MIXER_EQ_LOW);
        this.putMapping(new MidiEvent(2, 0, this.controlChangeStatus, 60), ActionType.ACTION_MIXER_EQ_LOW);
        // The crossfader, controller 56, uses the shorter form with first argument 0 and is not
        // tied to a deck.
        this.putMapping(new MidiEvent(0, this.controlChangeStatus, 56), ActionType.ACTION_MIXER_CROSSFADER);
        this.putMapping(new MidiEvent(1, 0, this.noteOnStatus, 16), ActionType.ACTION_MIXER_MONITOR_ONOFF);
        this.putMapping(new MidiEvent(2, 0, this.noteOnStatus, 36), ActionType.ACTION_MIXER_MONITOR_ONOFF);
        this.putMapping(new MidiEvent(1, 0, this.noteOnStatus, 18), ActionType.ACTION_SP_SYNC_BPM);
        this.putMapping(new MidiEvent(2, 0, this.noteOnStatus, 38), ActionType.ACTION_SP_SYNC_BPM);
        // The pitch/time switch uses notes 19 and 39, again the left note plus 20.
        MidiEvent leftPitchTimeSwitch = new MidiEvent(1, 0, this.noteOnStatus, 19);
        MidiEvent rightPitchTimeSwitch = new MidiEvent(2, 0, this.noteOnStatus, 39);
        this.putMapping(leftPitchTimeSwitch, ActionType.ACTION_SP_SWITCH_PITCH_TIME);
        this.putMapping(rightPitchTimeSwitch, ActionType.ACTION_SP_SWITCH_PITCH_TIME);
        // Auto-DJ-and-next (note 46) and the vinyl/CD mode switch (note 45) are single shared
        // buttons.
        this.putMapping(new MidiEvent(0, this.noteOnStatus, 46), ActionType.ACTION_MIXER_AUTODJ_AND_NEXT);
        this.putMapping(new MidiEvent(0, this.noteOnStatus, 45), ActionType.ACTION_SP_SWITCH_VINYL_CD_MODE);
        // The sample slots use the form that carries a data value: 127 maps to the slot's ON
        // action and 0 to its OFF action, so press and release are told apart by value under the
        // same note-on status. Slots 1 to 4 are left notes 5 to 8, and slots 5 to 8 are right
        // notes 25 to 28.
        this.putMapping(new MidiEvent(1, 0, this.noteOnStatus, 5, 127), ActionType.ACTION_SAMPLEPLAYER_SLOT1_ON);
        this.putMapping(new MidiEvent(1, 0, this.noteOnStatus, 5, 0), ActionType.ACTION_SAMPLEPLAYER_SLOT1_OFF);
        this.putMapping(new MidiEvent(1, 0, this.noteOnStatus, 6, 127), ActionType.ACTION_SAMPLEPLAYER_SLOT2_ON);
        this.putMapping(new MidiEvent(1, 0, this.noteOnStatus, 6, 0), ActionType.ACTION_SAMPLEPLAYER_SLOT2_OFF);
        this.putMapping(new MidiEvent(1, 0, this.noteOnStatus, 7, 127), ActionType.ACTION_SAMPLEPLAYER_SLOT3_ON);
        this.putMapping(new MidiEvent(1, 0, this.noteOnStatus, 7, 0), ActionType.ACTION_SAMPLEPLAYER_SLOT3_OFF);
        this.putMapping(new MidiEvent(1, 0, this.noteOnStatus, 8, 127), ActionType.ACTION_SAMPLEPLAYER_SLOT4_ON);
        this.putMapping(new MidiEvent(1, 0, this.noteOnStatus, 8, 0), ActionType.ACTION_SAMPLEPLAYER_SLOT4_OFF);
        this.putMapping(new MidiEvent(2, 0, this.noteOnStatus, 25, 127), ActionType.ACTION_SAMPLEPLAYER_SLOT5_ON);
        this.putMapping(new MidiEvent(2, 0, this.noteOnStatus, 25, 0), ActionType.ACTION_SAMPLEPLAYER_SLOT5_OFF);
        this.putMapping(new MidiEvent(2, 0, this.noteOnStatus, 26, 127), ActionType.ACTION_SAMPLEPLAYER_SLOT6_ON);
        this.putMapping(new MidiEvent(2, 0, this.noteOnStatus, 26, 0), ActionType.ACTION_SAMPLEPLAYER_SLOT6_OFF);
        this.putMapping(new MidiEvent(2, 0, this.noteOnStatus, 27, 127), ActionType.ACTION_SAMPLEPLAYER_SLOT7_ON);
        this.putMapping(new MidiEvent(2, 0, this.noteOnStatus, 27, 0), ActionType.ACTION_SAMPLEPLAYER_SLOT7_OFF);
        this.putMapping(new MidiEvent(2, 0, this.noteOnStatus, 28, 127), ActionType.ACTION_SAMPLEPLAYER_SLOT8_ON);
        this.putMapping(new MidiEvent(2, 0, this.noteOnStatus, 28, 0), ActionType.ACTION_SAMPLEPLAYER_SLOT8_OFF);
        // The loop range buttons match only value 127 and have no value-0 entry. Left notes 1 to 4
        // set ranges 1, 2, 4 and 8, and right notes 21 to 24 do the same.
        this.putMapping(new MidiEvent(1, 0, this.noteOnStatus, 1, 127), ActionType.ACTION_SP_SET_LOOP_RANGE_1);
        this.putMapping(new MidiEvent(1, 0, this.noteOnStatus, 2, 127), ActionType.ACTION_SP_SET_LOOP_RANGE_2);
        this.putMapping(new MidiEvent(1, 0, this.noteOnStatus, 3, 127), ActionType.ACTION_SP_SET_LOOP_RANGE_4);
        this.putMapping(new MidiEvent(1, 0, this.noteOnStatus, 4, 127), ActionType.ACTION_SP_SET_LOOP_RANGE_8);
        this.putMapping(new MidiEvent(2, 0, this.noteOnStatus, 21, 127), ActionType.ACTION_SP_SET_LOOP_RANGE_1);
        this.putMapping(new MidiEvent(2, 0, this.noteOnStatus, 22, 127), ActionType.ACTION_SP_SET_LOOP_RANGE_2);
        this.putMapping(new MidiEvent(2, 0, this.noteOnStatus, 23, 127), ActionType.ACTION_SP_SET_LOOP_RANGE_4);
        this.putMapping(new MidiEvent(2, 0, this.noteOnStatus, 24, 127), ActionType.ACTION_SP_SET_LOOP_RANGE_8);
        // The jog wheels are controllers 48 and 49; HerculesConsoleReceiver2 handles them with
        // JogWheelHandler2.
        this.putMapping(new MidiEvent(1, 0, this.controlChangeStatus, 48), ActionType.ACTION_SP_JOGWHEEL);
        this.putMapping(new MidiEvent(2, 0, this.controlChangeStatus, 49), ActionType.ACTION_SP_JOGWHEEL);
        // Previous row (41), next row (42), focus on table (43) and focus on tree (44) are shared
        // buttons with no deck.
        this.putMapping(new MidiEvent(0, this.noteOnStatus, 41), ActionType.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
        this.putMapping(new MidiEvent(0, this.noteOnStatus, 42), ActionType.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
        this.putMapping(new MidiEvent(0, this.noteOnStatus, 43), ActionType.ACTION_GUI_SET_FOCUS_TO_FATABLE);
        this.putMapping(new MidiEvent(0, this.noteOnStatus, 44), ActionType.ACTION_GUI_SET_FOCUS_TO_FATREE);
    }
}
