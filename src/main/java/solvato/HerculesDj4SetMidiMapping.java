/*
 * Builds the default table that maps a two-deck controller's MIDI events to player, mixer and GUI
 * action types, and rebuilds it when the touchable-jogwheel preference changes. The constructor
 * registers the object with the DJ4Set preferences, and preferenceChange then calls createDefaults
 * again. Per-deck controls appear twice, with first argument 1 or 2 and different note or
 * controller numbers, while shared controls use the shorter three-argument form. The jogwheel
 * block is the only part that depends on preference state, so it is the only part that differs
 * between rebuilds.
 */
package solvato;

import com.solvato.midi.hercules.dj4set.MidiPreferences_Hercules_DJ4Set;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

public class HerculesDj4SetMidiMapping extends MidiMapStore implements PreferenceChangeListener {

    /**
     * Registration follows super(key), so later changes to the jogwheel setting reach
     * preferenceChange on this instance.
     */
    public HerculesDj4SetMidiMapping(String key) {
        super(key);
        MidiPreferences_Hercules_DJ4Set prefs = MidiPreferences_Hercules_DJ4Set.getInstance();
        prefs.addPreferencesChangeListener(this);
    }

    @Override
    protected void createDefaults() {
        // A fresh map replaces the old one instead of clearing it, so entries from the previous
        // jogwheel setting are dropped as a whole.
        mappings = new HashMap<>();

        // Play and cue for each deck share the note-on status but use separate note numbers per
        // deck.
        putMapping(new MidiEvent(1, 0, noteOnStatus, 0x0e), ActionType.ACTION_SP_PLAY);
        putMapping(new MidiEvent(2, 0, noteOnStatus, 0x2e), ActionType.ACTION_SP_PLAY);
        putMapping(new MidiEvent(1, 0, noteOnStatus, 0x0d), ActionType.ACTION_SP_CUE);
        putMapping(new MidiEvent(2, 0, noteOnStatus, 0x2d), ActionType.ACTION_SP_CUE);

        // Channel volumes are control changes 0x03 and 0x0b, both mapped to the same volume
        // action.
        MidiEvent volumeOne = new MidiEvent(1, 0, controlChangeStatus, 0x03);
        MidiEvent volumeTwo = new MidiEvent(2, 0, controlChangeStatus, 0x0b);
        
        putMapping(volumeOne, ActionType.ACTION_MIXER_VOLUME);
        putMapping(volumeTwo, ActionType.ACTION_MIXER_VOLUME);

        MidiEvent pitchSlider1 = new MidiEvent(1, 0, controlChangeStatus, 0x05);
        MidiEvent pitchSlider2 = new MidiEvent(2, 0, controlChangeStatus, 0x0d);
        
        putMapping(pitchSlider1, ActionType.ACTION_SP_PITCH_FADER);
        putMapping(pitchSlider2, ActionType.ACTION_SP_PITCH_FADER);

        // Each bend button is registered twice, at value 127 and at 0, and both map to the same
        // action, so the action sees press and release alike.
        MidiEvent pitchBendUp = new MidiEvent(1, 0, noteOnStatus, 0x1e, 127);     
        MidiEvent pitchBendUpZero = new MidiEvent(1, 0, noteOnStatus, 0x1e, 0);         
        
        MidiEvent pitchBendDown = new MidiEvent(1, 0, noteOnStatus, 0x1d, 127);
        MidiEvent pitchBendDownZero = new MidiEvent(1, 0, noteOnStatus, 0x1d, 0);
        
        putMapping(pitchBendUp, ActionType.ACTION_SP_PITCH_BEND_UP);
        putMapping(pitchBendUpZero, ActionType.ACTION_SP_PITCH_BEND_UP);        
        
        putMapping(pitchBendDown, ActionType.ACTION_SP_PITCH_BEND_DOWN);
        putMapping(pitchBendDownZero, ActionType.ACTION_SP_PITCH_BEND_DOWN);        

        // Deck 2 repeats the four bend events with its own note numbers, 0x44 and 0x43.
        MidiEvent pitchBendUpDeck2 = new MidiEvent(2, 0, noteOnStatus, 0x44, 127);
        MidiEvent pitchBendUpDeck2Zero = new MidiEvent(2, 0, noteOnStatus, 0x44, 0);
        MidiEvent pitchBendDownDeck2 = new MidiEvent(2, 0, noteOnStatus, 0x43, 127);
        MidiEvent pitchBendDownDeck2Zero = new MidiEvent(2, 0, noteOnStatus, 0x43, 0);
        
        putMapping(pitchBendUpDeck2, ActionType.ACTION_SP_PITCH_BEND_UP);
        putMapping(pitchBendUpDeck2Zero, ActionType.ACTION_SP_PITCH_BEND_UP);
        
        putMapping(pitchBendDownDeck2, ActionType.ACTION_SP_PITCH_BEND_DOWN);
        putMapping(pitchBendDownDeck2Zero, ActionType.ACTION_SP_PITCH_BEND_DOWN);
        
        putMapping(new MidiEvent(1, 0, noteOnStatus, 0x20), ActionType.ACTION_SP_SEARCH_FORWARD);
        putMapping(new MidiEvent(2, 0, noteOnStatus, 0x46), ActionType.ACTION_SP_SEARCH_FORWARD);

        putMapping(new MidiEvent(1, 0, noteOnStatus, 0x1f), ActionType.ACTION_SP_SEARCH_BACKWARD);
        putMapping(new MidiEvent(2, 0, noteOnStatus, 0x45), ActionType.ACTION_SP_SEARCH_BACKWARD);

        // load filearchive item to deck
        putMapping(new MidiEvent(1, 0, noteOnStatus, 0x4a), ActionType.ACTION_SP_LOAD_SELECTED_FILE);
        putMapping(new MidiEvent(2, 0, noteOnStatus, 0x4b), ActionType.ACTION_SP_LOAD_SELECTED_FILE);

        // equalizer
        putMapping(new MidiEvent(1, 0, controlChangeStatus, 0x06), ActionType.ACTION_MIXER_EQ_HIGH);
        // Each EQ band uses one controller per deck; deck 2's numbers run 0x0e to 0x10 against
        // deck 1's 0x06 to 0x08.
        putMapping(new MidiEvent(2, 0, controlChangeStatus, 0x0e), ActionType.ACTION_MIXER_EQ_HIGH);
        putMapping(new MidiEvent(1, 0, controlChangeStatus, 0x07), ActionType.ACTION_MIXER_EQ_MID);
        putMapping(new MidiEvent(2, 0, controlChangeStatus, 0x0f), ActionType.ACTION_MIXER_EQ_MID);
        putMapping(new MidiEvent(1, 0, controlChangeStatus, 0x08), ActionType.ACTION_MIXER_EQ_LOW);
        putMapping(new MidiEvent(2, 0, controlChangeStatus, 0x10), ActionType.ACTION_MIXER_EQ_LOW);

        // crossfader
        putMapping(new MidiEvent(0, controlChangeStatus, 0x22), ActionType.ACTION_MIXER_CROSSFADER);

        // master volume
        putMapping(new MidiEvent(0, controlChangeStatus, 0x21), ActionType.ACTION_MIXER_MASTER_VOLUME);

        // monitor mix
        putMapping(new MidiEvent(0, controlChangeStatus, 0x23), ActionType.ACTION_MIXER_PFL_MIX);
        // Monitor mix has two controllers, 0x23 and 0x04, both feeding the same PFL mix action.
        putMapping(new MidiEvent(0, controlChangeStatus, 0x04), ActionType.ACTION_MIXER_PFL_MIX);

        // jogwheel
        // check jogwheel preference
        if (MidiPreferences_Hercules_DJ4Set.getInstance().isTouchableJogwheel()) {
            putMapping(new MidiEvent(1, 0, controlChangeStatus, 0x01), ActionType.ACTION_SP_JOGWHEEL_PITCHBEND);
            putMapping(new MidiEvent(2, 0, controlChangeStatus, 0x09), ActionType.ACTION_SP_JOGWHEEL_PITCHBEND);

            // touch jogwheel events
            putMapping(new MidiEvent(1, 0, noteOnStatus, 0x1A, 127), ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON);
            putMapping(new MidiEvent(1, 0, noteOnStatus, 0x1A, 0), ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF);
            putMapping(new MidiEvent(2, 0, noteOnStatus, 0x3A, 127), ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON);
            putMapping(new MidiEvent(2, 0, noteOnStatus, 0x3A, 0), ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF);

            // Controllers 0x24 and 0x25 map to the plain jogwheel in both branches.
            putMapping(new MidiEvent(1, 0, controlChangeStatus, 0x24), ActionType.ACTION_SP_JOGWHEEL);
            putMapping(new MidiEvent(2, 0, controlChangeStatus, 0x25), ActionType.ACTION_SP_JOGWHEEL);
        } else {
            putMapping(new MidiEvent(1, 0, controlChangeStatus, 0x01), ActionType.ACTION_SP_JOGWHEEL);
            putMapping(new MidiEvent(2, 0, controlChangeStatus, 0x09), ActionType.ACTION_SP_JOGWHEEL);
            putMapping(new MidiEvent(1, 0, controlChangeStatus, 0x24), ActionType.ACTION_SP_JOGWHEEL);
            putMapping(new MidiEvent(2, 0, controlChangeStatus, 0x25), ActionType.ACTION_SP_JOGWHEEL);
        }
        // sync bpm
        putMapping(new MidiEvent(1, 0, noteOnStatus, 0x11), ActionType.ACTION_SP_SYNC_BPM);
        putMapping(new MidiEvent(2, 0, noteOnStatus, 0x31), ActionType.ACTION_SP_SYNC_BPM);

        // cuepoints
        putMapping(new MidiEvent(1, 0, noteOnStatus, 0x07), MidiAction.ACTION_SP_LOAD_CUEPOINT_1);
        putMapping(new MidiEvent(1, 0, noteOnStatus, 0x08), MidiAction.ACTION_SP_LOAD_CUEPOINT_2);
        putMapping(new MidiEvent(1, 0, noteOnStatus, 0x09), MidiAction.ACTION_SP_LOAD_CUEPOINT_3);

        putMapping(new MidiEvent(2, 0, noteOnStatus, 0x27), MidiAction.ACTION_SP_LOAD_CUEPOINT_1);
        putMapping(new MidiEvent(2, 0, noteOnStatus, 0x28), MidiAction.ACTION_SP_LOAD_CUEPOINT_2);
        putMapping(new MidiEvent(2, 0, noteOnStatus, 0x29), MidiAction.ACTION_SP_LOAD_CUEPOINT_3);

        // loops
        putMapping(new MidiEvent(1, 0, noteOnStatus, 0x01, 127), ActionType.ACTION_SP_SET_LOOP_IN);
        putMapping(new MidiEvent(1, 0, noteOnStatus, 0x02, 127), ActionType.ACTION_SP_SET_LOOP_OUT);
        putMapping(new MidiEvent(1, 0, noteOnStatus, 0x03, 127), ActionType.ACTION_SP_SET_LOOP_ACTIVATE);

        putMapping(new MidiEvent(2, 0, noteOnStatus, 0x21, 127), ActionType.ACTION_SP_SET_LOOP_IN);
        putMapping(new MidiEvent(2, 0, noteOnStatus, 0x22, 127), ActionType.ACTION_SP_SET_LOOP_OUT);
        putMapping(new MidiEvent(2, 0, noteOnStatus, 0x23, 127), ActionType.ACTION_SP_SET_LOOP_ACTIVATE);

        // Loop-range increase and decrease carry no fixed value, like play and cue.
        putMapping(new MidiEvent(1, 0, noteOnStatus, 0x13), ActionType.ACTION_SP_SET_LOOP_RANGE_INCREASE);
        putMapping(new MidiEvent(1, 0, noteOnStatus, 0x14), ActionType.ACTION_SP_SET_LOOP_RANGE_DECREASE);

        putMapping(new MidiEvent(2, 0, noteOnStatus, 0x33), ActionType.ACTION_SP_SET_LOOP_RANGE_INCREASE);
        putMapping(new MidiEvent(2, 0, noteOnStatus, 0x34), ActionType.ACTION_SP_SET_LOOP_RANGE_DECREASE);

        // monitor buttons
        putMapping(new MidiEvent(1, 0, noteOnStatus, 0x0f), ActionType.ACTION_MIXER_MONITOR_ONOFF);
        putMapping(new MidiEvent(2, 0, noteOnStatus, 0x2f), ActionType.ACTION_MIXER_MONITOR_ONOFF);

        // switch vinyl mode for Deck1 and  Deck2
        putMapping(new MidiEvent(0, noteOnStatus, 0x3d), ActionType.ACTION_SP_SWITCH_VINYL_CD_MODE);

        // select row prev next in focused component
        putMapping(new MidiEvent(0, noteOnStatus, 0x40), ActionType.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
        // Previous and next row in the focused component are adjacent notes 0x40 and 0x41 on the
        // shared form.
        putMapping(new MidiEvent(0, noteOnStatus, 0x41), ActionType.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);

        // set focus to filearchive table / tree
        putMapping(new MidiEvent(0, noteOnStatus, 0x3e), ActionType.ACTION_GUI_SET_FOCUS_TO_FATABLE);
        putMapping(new MidiEvent(0, noteOnStatus, 0x3f), ActionType.ACTION_GUI_SET_FOCUS_TO_FATREE);

        // auto dj and next
        putMapping(new MidiEvent(0, noteOnStatus, 0x3c), ActionType.ACTION_MIXER_AUTODJ_AND_NEXT);

        // change focus
        putMapping(new MidiEvent(0, controlChangeStatus, 0x02), ActionType.ACTION_CHANGE_FOCUS);

        // manual talkover
        putMapping(new MidiEvent(0, noteOnStatus, 0x53), ActionType.ACTION_MIXER_TALKOVER_MANUAL);
    }

    @Override
    public void preferenceChange(PreferenceChangeEvent pce) {
        // Only the touchable_jogwheel key triggers a rebuild; any other preference change leaves
        // the table untouched.
        if (pce.getKey().equals("touchable_jogwheel")) {
            // createDefaults reads the preference again, so the rebuilt jogwheel entries follow
            // its current value.
            createDefaults();
        }
    }

}
