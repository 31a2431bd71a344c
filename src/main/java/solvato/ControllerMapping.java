/*
 * Fills the default table that maps incoming MIDI messages to player and GUI actions for a named
 * profile. The constructor passes the profile name to MidiMapStore. createDefaults then puts in a
 * fresh HashMap and adds each entry through putMapping. Every default message here is built with 0
 * as its first argument.
 */
package solvato;

import java.util.HashMap;

public class ControllerMapping extends MidiMapStore {

    /**
     * Shared note-on messages for the two jog directions; createDefaults does not put them into
     * the table.
     */
    public static final MidiMessage2 jogwheelForward = new MidiMessage2(0, NOTE_ON_STATUS, 35);
    public static final MidiMessage2 jogwheelBackward = new MidiMessage2(0, NOTE_ON_STATUS, 36);

    public ControllerMapping(String profileName) {
        super(profileName);
    }

    @Override
    protected void createDefaults() {
        // Assigning a new map drops any earlier entries, so each call rebuilds the defaults rather
        // than merging with them.
        mappings = new HashMap<>();
        MidiMessage2 nexus = new MidiMessage2(0, NOTE_ON_STATUS, 22);
        MidiMessage2 starlight = new MidiMessage2(0, NOTE_ON_STATUS, 21);
        putMapping(nexus, ActionType.ACTION_SP_PLAY);
        putMapping(starlight, ActionType.ACTION_SP_CUE);

        // The pitch-bend entry is built from two arguments, with no note number, unlike the note
        // and control-change entries.
        putMapping(new MidiMessage2(0, PITCH_BEND_STATUS), ActionType.ACTION_SP_PITCH_FADER);
        putMapping(new MidiMessage2(0, NOTE_ON_STATUS, 7), ActionType.ACTION_SP_SWITCH_PITCH_TIME);
        putMapping(new MidiMessage2(0, NOTE_ON_STATUS, 8), ActionType.ACTION_SP_PITCH_SHOW_CONFIG_DIALOG);
        putMapping(new MidiMessage2(0, NOTE_ON_STATUS, 11), ActionType.ACTION_SP_PITCH_VALUE_UP);
        putMapping(new MidiMessage2(0, NOTE_ON_STATUS, 15), ActionType.ACTION_SP_PITCH_VALUE_DOWN);

        putMapping(new MidiMessage2(0, NOTE_ON_STATUS, 12), ActionType.ACTION_SP_SEARCH_BACKWARD);
        putMapping(new MidiMessage2(0, NOTE_ON_STATUS, 13), ActionType.ACTION_SP_SEARCH_FORWARD);

        putMapping(new MidiMessage2(0, NOTE_ON_STATUS, 10), ActionType.ACTION_GUI_SHOW_MENU);

        putMapping(new MidiMessage2(0, NOTE_ON_STATUS, 1), ActionType.ACTION_GUI_CHANGE_PLAYER_FOCUS);

        // Control-change numbers 96 and 97 both map to ACTION_SP_JOGWHEEL, so any difference
        // between them must come from the message the action receives.
        putMapping(new MidiMessage2(0, CONTROL_CHANGE_STATUS, 96), ActionType.ACTION_SP_JOGWHEEL);
        putMapping(new MidiMessage2(0, CONTROL_CHANGE_STATUS, 97), ActionType.ACTION_SP_JOGWHEEL);

        putMapping(new MidiMessage2(0, NOTE_ON_STATUS, 16), ActionType.ACTION_SP_SET_LOOP_IN);
        putMapping(new MidiMessage2(0, NOTE_ON_STATUS, 17), ActionType.ACTION_SP_SET_LOOP_OUT);
        putMapping(new MidiMessage2(0, NOTE_ON_STATUS, 18), ActionType.ACTION_SP_SET_LOOP_ACTIVATE);
        putMapping(new MidiMessage2(0, NOTE_ON_STATUS, 20), ActionType.ACTION_SP_BREAK_AND_SPIN_UP);

        putMapping(new MidiMessage2(0, NOTE_ON_STATUS, 2), ActionType.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
    }
}
