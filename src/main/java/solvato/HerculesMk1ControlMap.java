/*
 * Default MIDI-to-action table for the first Hercules console. createDefaults replaces the
 * mappings map with a new HashMap and registers control-change messages against ActionType values.
 * Most actions are registered twice, once with leading argument 1 and once with 2, each with its
 * own control number. The crossfader on control 40 uses the three-argument constructor and so has
 * no leading 1 or 2.
 */
package solvato;

import java.util.HashMap;

public class HerculesMk1ControlMap extends MidiMapStore {
    public HerculesMk1ControlMap(String str) {
        super(str);
    }

    @Override
    protected void createDefaults() {
        // A fresh map is assigned on each call, so calling createDefaults again discards every
        // entry made earlier.
        this.mappings = new HashMap<>();
        // Play and cue use controls 8 and 9 with leading argument 1, and controls 2 and 3 with
        // leading argument 2.
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 8), ActionType.ACTION_SP_PLAY);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 2), ActionType.ACTION_SP_PLAY);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 9), ActionType.ACTION_SP_CUE);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 3), ActionType.ACTION_SP_CUE);
        // The pitch fader and pitch-bend controls are not adjacent between the two sides (41/42,
        // 19/23, 20/24), so check both lines of a pair when editing.
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 41), ActionType.ACTION_SP_PITCH_FADER);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 42), ActionType.ACTION_SP_PITCH_FADER);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 19), ActionType.ACTION_SP_PITCH_BEND_UP);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 23), ActionType.ACTION_SP_PITCH_BEND_UP);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 20), ActionType.ACTION_SP_PITCH_BEND_DOWN);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 24), ActionType.ACTION_SP_PITCH_BEND_DOWN);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 43), ActionType.ACTION_HERCULES_VOLUME_KNOB);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 44), ActionType.ACTION_HERCULES_VOLUME_KNOB);
        // The search controls differ by side: with leading argument 1 they open or close the tree,
        // and with 2 they add the file to the playlist.
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 12), ActionType.ACTION_SPECIAL_SEARCH_FORWARD_AND_OPEN_TREE);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 6), ActionType.ACTION_SPECIAL_SEARCH_FORWARD_AND_ADD_FILE_TO_PLAYLIST);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 11), ActionType.ACTION_SPECIAL_SEARCH_BACKWARD_AND_CLOSE_TREE);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 5), ActionType.ACTION_SPECIAL_SEARCH_BACKWARD_AND_ADD_FILE_TO_PLAYLIST);
        // These two entries are the only ones here that pass a fifth argument, 0.
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 27, 0), ActionType.ACTION_SP_LOAD_SELECTED_FILE);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 28, 0), ActionType.ACTION_SP_LOAD_SELECTED_FILE);
        // EQ knobs: side 1 uses 37 to 39 and side 2 uses 34 to 36, both ordered low, mid, high.
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 37), ActionType.ACTION_MIXER_EQ_LOW);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 34), ActionType.ACTION_MIXER_EQ_LOW);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 38), ActionType.ACTION_MIXER_EQ_MID);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 35), ActionType.ACTION_MIXER_EQ_MID);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 39), ActionType.ACTION_MIXER_EQ_HIGH);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 36), ActionType.ACTION_MIXER_EQ_HIGH);
        putMapping(new MidiMessage2(0, CONTROL_CHANGE_STATUS, 40), ActionType.ACTION_MIXER_CROSSFADER);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 21), ActionType.ACTION_MIXER_MONITOR_ONOFF);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 25), ActionType.ACTION_MIXER_MONITOR_ONOFF);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 45), ActionType.ACTION_SP_JOGWHEEL);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 46), ActionType.ACTION_SP_JOGWHEEL);
        // Kill switches run high, mid, low: 13 to 15 for side 1 and 16 to 18 for side 2.
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 13), ActionType.ACTION_MIXER_EQ_HIGH_KILL);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 14), ActionType.ACTION_MIXER_EQ_MID_KILL);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 15), ActionType.ACTION_MIXER_EQ_LOW_KILL);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 16), ActionType.ACTION_MIXER_EQ_HIGH_KILL);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 17), ActionType.ACTION_MIXER_EQ_MID_KILL);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 18), ActionType.ACTION_MIXER_EQ_LOW_KILL);
        // Control 4 (side 1) and control 10 (side 2) each have a single entry, each with a
        // different action.
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 4), ActionType.ACTION_MIDI_CHANGE_CONSOLE_MODE);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 10), ActionType.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 7), ActionType.ACTION_MIDI_CHANGE_THREE_BUTTONS_MODE);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 1), ActionType.ACTION_MIDI_CHANGE_THREE_BUTTONS_MODE);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 22), ActionType.ACTION_SP_SWITCH_PITCH_TIME);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 26), ActionType.ACTION_SP_SWITCH_PITCH_TIME);
    }
}
