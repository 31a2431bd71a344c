/*
 * Fills the device's default table that links incoming MIDI events to action keys, with one
 * putMapping call per event. Deck controls are entered in two forms, the (1, 0) and (2, 1)
 * pairings of the leading constructor arguments, and both forms reach the same action. Mixer and
 * several browser controls are entered for all four pairings, with a separate data number for each
 * value of the first argument. A few entries also fix the message value, so two entries with the
 * same number can lead to different actions.
 */
package solvato;

import java.util.HashMap;

public class DefaultEksOtusMapping extends MidiMapStore
{


    /**
     * Constructor
     * @param device
     */
    public DefaultEksOtusMapping(String device)
    {
        // The device string goes to MidiMapStore unchanged; this constructor does not call
        // createDefaults itself.
        super(device);
    }
    
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void createDefaults()
    {
        // A new raw HashMap replaces whatever mappings held, so every call to createDefaults
        // starts from an empty table and drops any entries made before it.
        mappings = new HashMap();
        
        // setup default mappings
        // Play button.
        putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 42), ActionType.ACTION_SP_PLAY);
        // The second registration uses first argument 2 with second argument 1 and the same note
        // 42, so the play action is reached from either form. The deck controls below repeat this
        // pairing.
        putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 42), ActionType.ACTION_SP_PLAY);
        
        // Direct play button.
        putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 44), ActionType.ACTION_SP_DIRECT_PLAY);
        putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 44), ActionType.ACTION_SP_DIRECT_PLAY);
        
        // Cue button.
        putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 43), ActionType.ACTION_SP_CUE);
        putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 43), ActionType.ACTION_SP_CUE);

        // Jog wheel.
        putMapping(new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 96), ActionType.ACTION_SP_JOGWHEEL);
        putMapping(new MidiEvent(2, 1, CONTROL_CHANGE_STATUS, 96), ActionType.ACTION_SP_JOGWHEEL);
        
        // Jog wheel PitchBend
        putMapping(new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 78), ActionType.ACTION_SP_JOGWHEEL_PITCHBEND);
        putMapping(new MidiEvent(2, 1, CONTROL_CHANGE_STATUS, 78), ActionType.ACTION_SP_JOGWHEEL_PITCHBEND);

        // TouchOn/TouchOff messages of the jogwheel top pad.
        putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 47, 127), ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON);
        // Touch on and touch off use the same note 47 and differ only in the final value, 127 or
        // 0. That value is what keeps the two entries apart, so 127 on note 47 leads to the
        // touch-on action and 0 to touch-off.
        putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 47, 127), ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON);
        putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 47, 0), ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF);
        putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 47, 0), ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF);

        // Pitch fader.
        MidiEvent evnt = new MidiEvent(0, PITCH_BEND_STATUS);
        // The pitch fader entries use the two-argument constructor with no data number and tell
        // the decks apart through setIndex, 1 for the first and 2 for the second. Each deck gets
        // its own MidiEvent object.
        evnt.setIndex(1);
        putMapping(evnt, ActionType.ACTION_SP_PITCH_FADER);
        evnt = new MidiEvent(1, PITCH_BEND_STATUS);
        evnt.setIndex(2);
        putMapping(evnt, ActionType.ACTION_SP_PITCH_FADER);

        // Fast forward button.
        putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 46), ActionType.ACTION_SP_SEARCH_FORWARD);
        putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 46), ActionType.ACTION_SP_SEARCH_FORWARD);
        
        // Fast reverse button.
        putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 45), ActionType.ACTION_SP_SEARCH_BACKWARD);
        putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 45), ActionType.ACTION_SP_SEARCH_BACKWARD);
        
        // Cue press Button.
        putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 64), ActionType.ACTION_SP_LOAD_CUEPOINT_1);
        putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 64), ActionType.ACTION_SP_LOAD_CUEPOINT_1);

        // PFL mix.
        putMapping(new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 77), ActionType.ACTION_MIXER_PFL_MIX);
        putMapping(new MidiEvent(2, 1, CONTROL_CHANGE_STATUS, 77), ActionType.ACTION_MIXER_PFL_MIX);

        // Crossfader.
        putMapping(new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 76), ActionType.ACTION_MIXER_CROSSFADER);
        putMapping(new MidiEvent(2, 1, CONTROL_CHANGE_STATUS, 76), ActionType.ACTION_MIXER_CROSSFADER);

        // Preview Button In The Browser.
        putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 62), ActionType.ACTION_PL_PREVIEWPLAYER);
        putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 62), ActionType.ACTION_PL_PREVIEWPLAYER);

        // EQ high knob.
        putMapping(new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 69), ActionType.ACTION_MIXER_EQ_HIGH);
        // Mixer knobs are registered for all four pairings. The data number depends only on the
        // first argument, 69 for 1 and 73 for 2, while the second argument 0 or 1 keeps the same
        // number. The mid, low, gain, PFL, sync and pitch/time entries below follow this layout.
        putMapping(new MidiEvent(1, 1, CONTROL_CHANGE_STATUS, 69), ActionType.ACTION_MIXER_EQ_HIGH);
        putMapping(new MidiEvent(2, 0, CONTROL_CHANGE_STATUS, 73), ActionType.ACTION_MIXER_EQ_HIGH);
        putMapping(new MidiEvent(2, 1, CONTROL_CHANGE_STATUS, 73), ActionType.ACTION_MIXER_EQ_HIGH);
        
        // EQ mid knob
        putMapping(new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 70), ActionType.ACTION_MIXER_EQ_MID);
        putMapping(new MidiEvent(1, 1, CONTROL_CHANGE_STATUS, 70), ActionType.ACTION_MIXER_EQ_MID);
        putMapping(new MidiEvent(2, 0, CONTROL_CHANGE_STATUS, 74), ActionType.ACTION_MIXER_EQ_MID);
        putMapping(new MidiEvent(2, 1, CONTROL_CHANGE_STATUS, 74), ActionType.ACTION_MIXER_EQ_MID);
        
        // EQ low knob
        putMapping(new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 71), ActionType.ACTION_MIXER_EQ_LOW);
        putMapping(new MidiEvent(1, 1, CONTROL_CHANGE_STATUS, 71), ActionType.ACTION_MIXER_EQ_LOW);
        putMapping(new MidiEvent(2, 0, CONTROL_CHANGE_STATUS, 75), ActionType.ACTION_MIXER_EQ_LOW);
        putMapping(new MidiEvent(2, 1, CONTROL_CHANGE_STATUS, 75), ActionType.ACTION_MIXER_EQ_LOW);
        
        // Gain knob
        putMapping(new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 68), ActionType.ACTION_MIXER_GAIN);
        putMapping(new MidiEvent(1, 1, CONTROL_CHANGE_STATUS, 68), ActionType.ACTION_MIXER_GAIN);
        putMapping(new MidiEvent(2, 0, CONTROL_CHANGE_STATUS, 72), ActionType.ACTION_MIXER_GAIN); 
        putMapping(new MidiEvent(2, 1, CONTROL_CHANGE_STATUS, 72), ActionType.ACTION_MIXER_GAIN); 
        
        // PFL button
        putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 36), ActionType.ACTION_MIXER_MONITOR_ONOFF);
        putMapping(new MidiEvent(1, 1, NOTE_ON_STATUS, 36), ActionType.ACTION_MIXER_MONITOR_ONOFF);
        putMapping(new MidiEvent(2, 0, NOTE_ON_STATUS, 37), ActionType.ACTION_MIXER_MONITOR_ONOFF);
        putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 37), ActionType.ACTION_MIXER_MONITOR_ONOFF);
        
        // Sync button
        putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 38), ActionType.ACTION_SP_SYNC_BPM);
        putMapping(new MidiEvent(1, 1, NOTE_ON_STATUS, 38), ActionType.ACTION_SP_SYNC_BPM);
        putMapping(new MidiEvent(2, 0, NOTE_ON_STATUS, 39), ActionType.ACTION_SP_SYNC_BPM);
        putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 39), ActionType.ACTION_SP_SYNC_BPM);
        
        // Pitch | Time button
        putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 40), ActionType.ACTION_SP_SWITCH_PITCH_TIME);
        putMapping(new MidiEvent(1, 1, NOTE_ON_STATUS, 40), ActionType.ACTION_SP_SWITCH_PITCH_TIME);
        putMapping(new MidiEvent(2, 0, NOTE_ON_STATUS, 41), ActionType.ACTION_SP_SWITCH_PITCH_TIME);
        putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 41), ActionType.ACTION_SP_SWITCH_PITCH_TIME);

        // Loop range 1/8
        putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 53, 127), ActionType.ACTION_SP_SET_LOOP_RANGE_1_8);
        // Loop range buttons carry the value 127 like the touch-on entry, so, unlike the plain
        // buttons above, these keys name the pressed value as well as the note.
        putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 53, 127), ActionType.ACTION_SP_SET_LOOP_RANGE_1_8);
        
        // Loop range 1/4
        putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 54, 127), ActionType.ACTION_SP_SET_LOOP_RANGE_1_4);
        putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 54, 127), ActionType.ACTION_SP_SET_LOOP_RANGE_1_4);
        
        // Loop range 1/2
        putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 55, 127), ActionType.ACTION_SP_SET_LOOP_RANGE_1_2);
        putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 55, 127), ActionType.ACTION_SP_SET_LOOP_RANGE_1_2);
        
        // Loop range 1
        putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 56, 127), ActionType.ACTION_SP_SET_LOOP_RANGE_1);
        putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 56, 127), ActionType.ACTION_SP_SET_LOOP_RANGE_1);
        
        // Set loop in button
        putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 57), ActionType.ACTION_SP_SET_LOOP_IN);
        putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 57), ActionType.ACTION_SP_SET_LOOP_IN);
        
        // Set loop out button
        putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 58), ActionType.ACTION_SP_SET_LOOP_OUT);
        putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 58), ActionType.ACTION_SP_SET_LOOP_OUT);
        
        // Activate Loop button
        putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 59), ActionType.ACTION_SP_SET_LOOP_ACTIVATE);
        putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 59), ActionType.ACTION_SP_SET_LOOP_ACTIVATE);

        // Navigates through the FA tree
        putMapping(new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 66), MidiFaPlaylistAction.ACTION_MIDI_SCROLL_FA_TREE);
        // The browser keys come from MidiFaPlaylistAction instead of ActionType. Tree scrolling
        // and expand/collapse exist only with first argument 1, while the FA list scroll below
        // exists only with first argument 2.
        putMapping(new MidiEvent(1, 1, CONTROL_CHANGE_STATUS, 66), MidiFaPlaylistAction.ACTION_MIDI_SCROLL_FA_TREE);

        // Expand or collapse the FA tree
        putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 51), MidiFaPlaylistAction.ACTION_MIDI_EXPAND_OR_COLLAPSE_FA_TREE);
        putMapping(new MidiEvent(1, 1, NOTE_ON_STATUS, 51), MidiFaPlaylistAction.ACTION_MIDI_EXPAND_OR_COLLAPSE_FA_TREE);
                
        // Navigates through the FA
        putMapping(new MidiEvent(2, 0, CONTROL_CHANGE_STATUS, 65), MidiFaPlaylistAction.ACTION_MIDI_SCROLL_FA);
        putMapping(new MidiEvent(2, 1, CONTROL_CHANGE_STATUS, 65), MidiFaPlaylistAction.ACTION_MIDI_SCROLL_FA);
        
        // Loads a track from the FA
        putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 50), MidiFaPlaylistAction.ACTION_MIDI_LOAD_SELECTED_TRACK_FA);
        // Loading from the FA uses the (1, 0) and (2, 1) pairing on the same note 50, like the
        // deck buttons. The playlist entries that follow instead give each first argument its own
        // numbers: control 67 and note 52 for 1, control 64 and note 49 for 2.
        putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 50), MidiFaPlaylistAction.ACTION_MIDI_LOAD_SELECTED_TRACK_FA);
        
        // Navigates through the playlists
        putMapping(new MidiEvent(1, 0, CONTROL_CHANGE_STATUS, 67), MidiFaPlaylistAction.ACTION_MIDI_SCROLL_PLAYLIST);
        putMapping(new MidiEvent(1, 1, CONTROL_CHANGE_STATUS, 67), MidiFaPlaylistAction.ACTION_MIDI_SCROLL_PLAYLIST);
        
        // Loads a file from a playlist
        putMapping(new MidiEvent(1, 0, NOTE_ON_STATUS, 52), MidiFaPlaylistAction.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER);
        putMapping(new MidiEvent(1, 1, NOTE_ON_STATUS, 52), MidiFaPlaylistAction.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER);
 
        // Navigates through the playlists
        putMapping(new MidiEvent(2, 0, CONTROL_CHANGE_STATUS, 64), MidiFaPlaylistAction.ACTION_MIDI_SCROLL_PLAYLIST);
        // Both first arguments reach ACTION_MIDI_SCROLL_PLAYLIST, each through its own control
        // number.
        putMapping(new MidiEvent(2, 1, CONTROL_CHANGE_STATUS, 64), MidiFaPlaylistAction.ACTION_MIDI_SCROLL_PLAYLIST);

        // Loads a file from a playlist
        putMapping(new MidiEvent(2, 0, NOTE_ON_STATUS, 49), MidiFaPlaylistAction.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER);
        putMapping(new MidiEvent(2, 1, NOTE_ON_STATUS, 49), MidiFaPlaylistAction.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER);

        // Change the tool switch panel
        putMapping(new MidiEvent(0, NOTE_ON_STATUS, 61), ActionType.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
        // The tool switch panel entries use the three-argument constructor with first argument 0
        // and 1, the same numbering as the pitch fader, instead of the 1 and 2 used by the other
        // entries.
        putMapping(new MidiEvent(1, NOTE_ON_STATUS, 61), ActionType.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
        
    }
    
}
