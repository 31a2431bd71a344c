/*
 * Builds the default table from incoming MIDI messages to actions for the controller's two decks,
 * reading the stored pitch button, sample cue and effects modes to decide what some buttons do.
 * The constructor registers this object as a preference change listener, and each preference
 * change rebuilds the whole table through createDefaults, so the mapping follows the settings.
 * Targets come from both ActionType and ActionId2, which putMapping accepts alike.
 */
package solvato;

import com.solvato.midi.americanAudio.radius1000.MidiPreferences_AmericanAudio_Radius1000;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

public class Radius1000Mappings extends MidiMapStore implements PreferenceChangeListener {
    private MidiPreferences_AmericanAudio_Radius1000 prefs = MidiPreferences_AmericanAudio_Radius1000.getInstance();

    /**
     * Registration goes through getPrefs, so a null field is filled before the listener is added.
     */
    public Radius1000Mappings(String deviceKey) {
        super(deviceKey);
        this.getPrefs().addPreferencesChangeListener(this);
    }

    public MidiPreferences_AmericanAudio_Radius1000 getPrefs() {
        if(this.prefs == null) {
            this.prefs = MidiPreferences_AmericanAudio_Radius1000.getInstance();
        }

        return this.prefs;
    }

    @Override
    protected void createDefaults() {
        // Ensures this.prefs is set before getSampleCueMode and getEffectsMode are read from it
        // further down.
        this.getPrefs();
        // A fresh map each time, so a rebuild drops every earlier entry and keeps only what the
        // current modes produce.
        this.mappings = new HashMap();

        // Player 1 uses MIDI channel 0 and player 2 channel 1; each entry below is added once per
        // player.
        for(int player = 1; player <= 2; ++player) {
            int channel = player == 1?0:1;

            MidiMessage2 midiEvent;
            putMapping(new MidiMessage2(player, channel, NOTE_ON_STATUS, 42, 127), ActionType.ACTION_SP_PLAY);
            putMapping(new MidiMessage2(player, channel, NOTE_ON_STATUS, 36, 127), ActionType.ACTION_SP_DIRECT_PLAY);
            putMapping(new MidiMessage2(player, channel, NOTE_ON_STATUS, 48, 127), ActionType.ACTION_SP_CUE);
            putMapping(new MidiMessage2(player, channel, NOTE_ON_STATUS, 11, 127), ActionType.ACTION_SP_SET_LOOP_IN);
            putMapping(new MidiMessage2(player, channel, NOTE_ON_STATUS, 5, 127), ActionType.ACTION_SP_SET_LOOP_OUT);
            putMapping(new MidiMessage2(player, channel, NOTE_ON_STATUS, 2, 127), ActionType.ACTION_SP_SET_LOOP_ACTIVATE);
            putMapping(new MidiMessage2(player, channel, NOTE_ON_STATUS, 17), ActionType.ACTION_SP_SEARCH_BACKWARD);
            putMapping(new MidiMessage2(player, channel, NOTE_ON_STATUS, 35), ActionType.ACTION_SP_SEARCH_FORWARD);
            putMapping(new MidiMessage2(player, channel, NOTE_ON_STATUS, 41, 127), ActionType.ACTION_SP_TRACK_BACKWARD);
            putMapping(new MidiMessage2(player, channel, NOTE_ON_STATUS, 29, 127), ActionType.ACTION_SP_TRACK_FORWARD);
            putMapping(new MidiMessage2(player, channel, NOTE_ON_STATUS, 30, 127), ActionType.ACTION_SP_SWITCH_VINYL_CD_MODE);
            // Note 38 appears twice, told apart only by the last argument: 127 maps to touch on, 0
            // to touch off.
            putMapping(new MidiMessage2(player, channel, NOTE_ON_STATUS, 38, 127), ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON);
            putMapping(new MidiMessage2(player, channel, NOTE_ON_STATUS, 38, 0), ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF);
            putMapping(new MidiMessage2(player, channel, CONTROL_CHANGE_STATUS, 53), ActionType.ACTION_SP_JOGWHEEL);
            putMapping(new MidiMessage2(player, channel, NOTE_ON_STATUS, 24), ActionType.ACTION_MIXER_AUTODJ_AND_NEXT);
            putMapping(new MidiMessage2(player, channel, NOTE_ON_STATUS, 18), ActionType.ACTION_SP_SYNC_BPM);
            putMapping(new MidiMessage2(player, channel, NOTE_ON_STATUS, 6), ActionType.ACTION_SP_SWITCH_PITCH_TIME);
            putMapping(new MidiMessage2(player, channel, NOTE_ON_STATUS, 12), ActionId2.ACTION_SP_PITCH_RANGE);
            putMapping(new MidiMessage2(player, channel, NOTE_ON_STATUS, 1), ActionId2.ACTION_SWITCH_PITCHBEND_PITCHVALUE);
            // Decides notes 7 and 13: mode 0 gives pitch bend down/up, 1 pitch value down/up, 2
            // search backward/forward; any other value leaves both notes unmapped. With mode 1,
            // note 13 maps to ACTION_SP_PITCH_VALUE_UP.
            int pitchButtonMode = MidiPreferences_AmericanAudio_Radius1000.getInstance().getPitchButtonMode();
            midiEvent = new MidiMessage2(player, channel, NOTE_ON_STATUS, 7);
            switch(pitchButtonMode) {
                case 0:
                    putMapping(midiEvent, ActionType.ACTION_SP_PITCH_BEND_DOWN);
                    break;
                case 1:
                    putMapping(midiEvent, ActionType.ACTION_SP_PITCH_VALUE_DOWN);
                    break;
                case 2:
                    putMapping(midiEvent, ActionType.ACTION_SP_SEARCH_BACKWARD);
                    break;
                default:
                    break;
            }

            midiEvent = new MidiMessage2(player, channel, NOTE_ON_STATUS, 13);
            switch(pitchButtonMode) {
                case 0:
                    putMapping(midiEvent, ActionType.ACTION_SP_PITCH_BEND_UP);
                    break;
                case 1:
                    putMapping(midiEvent, ActionType.ACTION_SP_PITCH_VALUE_UP);
                    break;
                case 2:
                    putMapping(midiEvent, ActionType.ACTION_SP_SEARCH_FORWARD);
                default:
                    break;
            }

            // Built from channel and status only, with no note; the player is attached afterwards
            // through setIndex.
            midiEvent = new MidiMessage2(channel, PITCH_BEND_STATUS);
            midiEvent.setIndex(player);
            putMapping(midiEvent, ActionType.ACTION_SP_PITCH_FADER);
            // Note 40 goes to the sample cue mode switch; the stored mode then decides what notes
            // 22, 16 and 10 trigger.
            putMapping(new MidiMessage2(player, channel, NOTE_ON_STATUS, 40), ActionId2.ACTION_SWITCH_SAMPLE_CUE_MODE);
            MidiMessage2 slot1Event = new MidiMessage2(player, channel, NOTE_ON_STATUS, 22);
            MidiMessage2 slot2Event = new MidiMessage2(player, channel, NOTE_ON_STATUS, 16);
            MidiMessage2 slot3Event = new MidiMessage2(player, channel, NOTE_ON_STATUS, 10);
            // Mode 0 maps the three notes to sample player slots 1 to 3, mode 1 to loading cue
            // points 1 to 3; other values leave them unmapped.
            switch(this.prefs.getSampleCueMode()) {
                case 0:
                    putMapping(slot1Event, ActionType.ACTION_SAMPLEPLAYER_SLOT1_ON);
                    putMapping(slot2Event, ActionType.ACTION_SAMPLEPLAYER_SLOT2_ON);
                    putMapping(slot3Event, ActionType.ACTION_SAMPLEPLAYER_SLOT3_ON);
                    break;
                case 1:
                    putMapping(slot1Event, ActionId2.ACTION_SP_LOAD_CUEPOINT_1);
                    putMapping(slot2Event, ActionId2.ACTION_SP_LOAD_CUEPOINT_2);
                    putMapping(slot3Event, ActionId2.ACTION_SP_LOAD_CUEPOINT_3);
                default:
                    break;
            }

            // Notes 45, 39 and 3 all trigger the same effects mode switch.
            putMapping(new MidiMessage2(player, channel, NOTE_ON_STATUS, 45), ActionId2.ACTION_SWITCH_EFFECTS_MODE);
            putMapping(new MidiMessage2(player, channel, NOTE_ON_STATUS, 39), ActionId2.ACTION_SWITCH_EFFECTS_MODE);
            putMapping(new MidiMessage2(player, channel, NOTE_ON_STATUS, 3), ActionId2.ACTION_SWITCH_EFFECTS_MODE);
            MidiMessage2 effectKnobEvent = new MidiMessage2(player, channel, CONTROL_CHANGE_STATUS, 60);
            MidiMessage2 effectButtonEvent = new MidiMessage2(player, channel, NOTE_ON_STATUS, 43);
            // Read per player, so the decks can differ: player 1 in mode 0 gets cutoff on CC 60
            // and note 43 while player 2 in mode 2 gets resonance. Values other than 0, 1 and 2
            // leave both unmapped.
            switch(this.prefs.getEffectsMode(player)) {
                case 0:
                    putMapping(effectKnobEvent, ActionType.ACTION_MIXER_EFFECTS_CUTOFF);
                    putMapping(effectButtonEvent, ActionType.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
                    break;
                case 1:
                    putMapping(effectKnobEvent, ActionType.ACTION_MIXER_EFFECTS_FLANGER);
                    putMapping(effectButtonEvent, ActionType.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
                    break;
                case 2:
                    putMapping(effectKnobEvent, ActionType.ACTION_MIXER_EFFECTS_RESONANCE);
                    putMapping(effectButtonEvent, ActionType.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
                default:
                    break;
            }

            new MidiMessage2(player, channel, NOTE_ON_STATUS, 25, 127);
            // Control changes 54 and 56 move focus between components and change the row in the
            // focused one.
            putMapping(new MidiMessage2(player, channel, CONTROL_CHANGE_STATUS, 54), ActionType.ACTION_CHANGE_FOCUS);
            new MidiMessage2(player, channel, NOTE_ON_STATUS, 31, 127);
            putMapping(new MidiMessage2(player, channel, CONTROL_CHANGE_STATUS, 56), ActionType.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT);
        }

    }

    /**
     * Rebuilds the whole table on any change, whatever key the event names.
     */
    public void preferenceChange(PreferenceChangeEvent event) {
        this.createDefaults();
    }
}
