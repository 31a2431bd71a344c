/*
 * Builds the default table that turns the console's control-change messages into action types.
 * Most controls appear as a pair of four-argument messages whose first argument is 1 or 2 and
 * whose controller numbers differ, with both mapped to the same action. The three-argument form
 * covers single controls such as the crossfader. The swap-pitch-volume preference decides which
 * action each of two controller pairs receives.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import java.util.HashMap;

public class HerculesConsoleMapping2 extends MidiMapStore {

    public HerculesConsoleMapping2(String prefKey)  {
        super(prefKey);
    }

    @Override
    protected void createDefaults()    {
        // Replaces mappings with a new empty map before any entry is put, discarding the previous
        // map object.
        mappings = new HashMap<>();
        // Play uses controllers 8 and 2 and cue uses 9 and 3, the first of each pair with first
        // argument 1 and the second with first argument 2.
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 8), ActionType.ACTION_SP_PLAY);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 2), ActionType.ACTION_SP_PLAY);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 9), ActionType.ACTION_SP_CUE);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 3), ActionType.ACTION_SP_CUE);
        // Controllers 50 and 51 are created once here and mapped below to either volume or the
        // pitch fader.
        MidiMessage2 midimessage = new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 50);
        MidiMessage2 midimessage_1_ = new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 51);
        // The preference is read each time createDefaults runs, so the table follows its value at
        // that moment. With it on, 50/51 go to volume and 52/53 to incremental pitch; with it off,
        // the two pairs trade roles.
        if(MidiPreferences_HerculesConsole.getInstance().isSwapPitchVolume()) {
            putMapping(midimessage, ActionType.ACTION_MIXER_VOLUME);
            putMapping(midimessage_1_, ActionType.ACTION_MIXER_VOLUME);
        }
        else {
            putMapping(midimessage, ActionType.ACTION_SP_PITCH_FADER);
            putMapping(midimessage_1_, ActionType.ACTION_SP_PITCH_FADER);
        }
        // Pitch bend uses 19 up and 20 down for first argument 1, and 23 up and 24 down for first
        // argument 2.
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 19), ActionType.ACTION_SP_PITCH_BEND_UP);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 23), ActionType.ACTION_SP_PITCH_BEND_UP);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 20), ActionType.ACTION_SP_PITCH_BEND_DOWN);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 24), ActionType.ACTION_SP_PITCH_BEND_DOWN);
        // The same two variables are reused for controllers 52 and 53, which get the incremental
        // counterparts of the actions given to 50 and 51.
        midimessage = new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 52);
        midimessage_1_ = new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 53);
        if(MidiPreferences_HerculesConsole.getInstance().isSwapPitchVolume()) {
            putMapping(midimessage, ActionType.ACTION_SP_PITCH_INCREMENTAL);
            putMapping(midimessage_1_, ActionType.ACTION_SP_PITCH_INCREMENTAL);
        }
        else {
            putMapping(midimessage, ActionType.ACTION_MIXER_VOLUME_INCREMENTAL);
            putMapping(midimessage_1_, ActionType.ACTION_MIXER_VOLUME_INCREMENTAL);
        }
        // Search and load follow the same pairing; the EQ bands count down high, mid, low from 48
        // for first argument 1 and from 45 for first argument 2.
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 12), ActionType.ACTION_SP_SEARCH_FORWARD);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 6), ActionType.ACTION_SP_SEARCH_FORWARD);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 11), ActionType.ACTION_SP_SEARCH_BACKWARD);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 5), ActionType.ACTION_SP_SEARCH_BACKWARD);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 27), ActionType.ACTION_SP_LOAD_SELECTED_FILE);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 28), ActionType.ACTION_SP_LOAD_SELECTED_FILE);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 48), ActionType.ACTION_MIXER_EQ_HIGH);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 45), ActionType.ACTION_MIXER_EQ_HIGH);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 47), ActionType.ACTION_MIXER_EQ_MID);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 44), ActionType.ACTION_MIXER_EQ_MID);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 46), ActionType.ACTION_MIXER_EQ_LOW);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 43), ActionType.ACTION_MIXER_EQ_LOW);
        // The crossfader is a single control, so it gets one three-argument message rather than a
        // pair.
        putMapping(new MidiMessage2(0, CONTROL_CHANGE_STATUS, 49), ActionType.ACTION_MIXER_CROSSFADER);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 21), ActionType.ACTION_MIXER_MONITOR_ONOFF);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 25), ActionType.ACTION_MIXER_MONITOR_ONOFF);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 54), ActionType.ACTION_SP_JOGWHEEL);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 55), ActionType.ACTION_SP_JOGWHEEL);
        // The EQ kills are grouped by first argument rather than interleaved: 13 to 15 for first
        // argument 1 and 16 to 18 for first argument 2, each ordered high, mid, low.
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 13), ActionType.ACTION_MIXER_EQ_HIGH_KILL);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 14), ActionType.ACTION_MIXER_EQ_MID_KILL);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 15), ActionType.ACTION_MIXER_EQ_LOW_KILL);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 16), ActionType.ACTION_MIXER_EQ_HIGH_KILL);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 17), ActionType.ACTION_MIXER_EQ_MID_KILL);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 18), ActionType.ACTION_MIXER_EQ_LOW_KILL);
        // Controllers 7 and 1 switch the three-buttons mode per first argument, while 10 and 4 are
        // single messages for the tool switch panel and the console mode.
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 7), ActionType.ACTION_MIDI_CHANGE_THREE_BUTTONS_MODE);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 1), ActionType.ACTION_MIDI_CHANGE_THREE_BUTTONS_MODE);
        putMapping(new MidiMessage2(0, CONTROL_CHANGE_STATUS, 10), ActionType.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
        putMapping(new MidiMessage2(0, CONTROL_CHANGE_STATUS, 4), ActionType.ACTION_MIDI_CHANGE_CONSOLE_MODE);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 22), ActionType.ACTION_SP_SWITCH_PITCH_TIME);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 26), ActionType.ACTION_SP_SWITCH_PITCH_TIME);

    }
}
