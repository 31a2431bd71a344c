/*
 * Builds the default MIDI-to-action table for a Vestax console by filling the inherited mappings
 * map with MidiMessage2 keys, most of them registered in pairs that differ only in the leading
 * constructor arguments, one for each deck. The only setting read while building is the
 * pitch-button mode from MidiPreferences_VestaxConsole, which picks bend actions, value actions or
 * no pitch-button entries at all. The constructor subscribes this mapping to that preference
 * store, and every change calls createDefaults again, which replaces the whole map with a fresh
 * one so entries from an earlier mode do not linger.
 */
package solvato;

import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

/**
 * VCI-100 MIDI Mapping.
 */
public class VestaxVci100Mapping extends MidiMapStore implements PreferenceChangeListener {

	/**
	 * Has no initializer and is filled on the first getPrefs call.
	 */
	private MidiPreferences_VestaxConsole prefs;
	
	public VestaxVci100Mapping(String name) {
		super(name);
		// The listener is added only after super(name) returns, so preference changes are seen
		// only from this point on.
		getPrefs().addPreferencesChangeListener(this);
	}
	
	public MidiPreferences_VestaxConsole getPrefs() {
		// If the superclass constructor reaches getPrefs through an overridden method, this field
		// is still null at that moment, and the lazy lookup fetches the singleton there instead of
		// failing.
		if (prefs == null) {
			prefs = MidiPreferences_VestaxConsole.getInstance();
		}	
		return prefs;	
	}

	@Override
	protected void createDefaults() {
		// A new map on each call means a rebuild discards every earlier entry, including the
		// pitch-button entries of the previous mode.
		mappings = new HashMap<>();		
        
        // tempo faders
        putMapping(new MidiMessage2(1, 2, CONTROL_CHANGE_STATUS, 0x12), ActionType.ACTION_SP_PITCH_FADER);
        // Each fader uses controller 0x12, with leading arguments (1, 2) for one deck and (2, 3)
        // for the other; most deck controls below follow the same pair pattern.
        putMapping(new MidiMessage2(2, 3, CONTROL_CHANGE_STATUS, 0x12), ActionType.ACTION_SP_PITCH_FADER);
        
        // pitch buttons, behaviour depends on the configured button mode
        int pitchButtonMode = getPrefs().getPitchButtonMode();
        // Each pitch button is built twice, with value 0x7F for press and 0x00 for release, so
        // press and release both map to the chosen action.
        MidiMessage2 pmPLUp = new MidiMessage2(1, 12, NOTE_ON_STATUS, 0x08, 0x7F);
        MidiMessage2 pmPLUpOff = new MidiMessage2(1, 12, NOTE_ON_STATUS, 0x08, 0x00);
        MidiMessage2 pmPLDown = new MidiMessage2(1, 12, NOTE_ON_STATUS, 0x09, 0x7F);
        MidiMessage2 pmPLDownOff = new MidiMessage2(1, 12, NOTE_ON_STATUS, 0x09, 0x00);
        MidiMessage2 pmPRUp = new MidiMessage2(2, 13, NOTE_ON_STATUS, 0x08, 0x7F);
        MidiMessage2 pmPRUpOff = new MidiMessage2(2, 13, NOTE_ON_STATUS, 0x08, 0x00);
        MidiMessage2 pmPRDown = new MidiMessage2(2, 13, NOTE_ON_STATUS, 0x09, 0x7F);
        MidiMessage2 pmPRDownOff = new MidiMessage2(2, 13, NOTE_ON_STATUS, 0x09, 0x00);
        // Mode 0 maps notes 0x08 and 0x09 to bend up and bend down, mode 1 maps the same eight
        // messages to pitch value up and down, and any other mode registers none of them.
        switch (pitchButtonMode) {
          case 0:
            // temporary pitch bending, left deck
            putMapping(pmPLUp, ActionType.ACTION_SP_PITCH_BEND_UP);
            // Up is note 0x08 and down is note 0x09, both on the left deck's arguments (1, 12).
            putMapping(pmPLUpOff, ActionType.ACTION_SP_PITCH_BEND_UP);
            putMapping(pmPLDown, ActionType.ACTION_SP_PITCH_BEND_DOWN);
            putMapping(pmPLDownOff, ActionType.ACTION_SP_PITCH_BEND_DOWN);
            // temporary pitch bending, right deck
            putMapping(pmPRUp, ActionType.ACTION_SP_PITCH_BEND_UP);
            // The right deck repeats the same notes on arguments (2, 13).
            putMapping(pmPRUpOff, ActionType.ACTION_SP_PITCH_BEND_UP);
            putMapping(pmPRDown, ActionType.ACTION_SP_PITCH_BEND_DOWN);
            putMapping(pmPRDownOff, ActionType.ACTION_SP_PITCH_BEND_DOWN);
            
            // Without this break, mode 0 would fall through and register the same eight messages
            // again with the value actions.
            break;
          case 1:
            // pitch value change, left deck
            putMapping(pmPLUp, ActionType.ACTION_SP_PITCH_VALUE_UP);
            // The same messages as mode 0, now bound to the value actions instead of the bend
            // actions.
            putMapping(pmPLUpOff, ActionType.ACTION_SP_PITCH_VALUE_UP);
            putMapping(pmPLDown, ActionType.ACTION_SP_PITCH_VALUE_DOWN);
            putMapping(pmPLDownOff, ActionType.ACTION_SP_PITCH_VALUE_DOWN);
            // pitch value change, right deck
            putMapping(pmPRUp, ActionType.ACTION_SP_PITCH_VALUE_UP);
            putMapping(pmPRUpOff, ActionType.ACTION_SP_PITCH_VALUE_UP);
            putMapping(pmPRDown, ActionType.ACTION_SP_PITCH_VALUE_DOWN);
            putMapping(pmPRDownOff, ActionType.ACTION_SP_PITCH_VALUE_DOWN);
            break;
          // Any other mode adds no pitch-button entries; nothing fails, the buttons are simply
          // absent from the map.
          default:
            break;
        }

        // Vinyl/CD-Buttons
        putMapping(new MidiMessage2(2, NOTE_ON_STATUS, 0x06), ActionType.ACTION_SP_SWITCH_VINYL_CD_MODE);
        // Vinyl/CD switching uses the three-argument form, with 2 and 3 as the leading value for
        // the two decks.
        putMapping(new MidiMessage2(3, NOTE_ON_STATUS, 0x06), ActionType.ACTION_SP_SWITCH_VINYL_CD_MODE);
        	
        //Play/Pause-Button
        putMapping(new MidiMessage2(1, 2, NOTE_ON_STATUS, 0x1A), ActionType.ACTION_SP_PLAY);
        // Play, cue and sync send notes 0x1A, 0x19 and 0x01 and are built without a value
        // argument, unlike the press/release pairs elsewhere.
        putMapping(new MidiMessage2(2, 3, NOTE_ON_STATUS, 0x1A), ActionType.ACTION_SP_PLAY);
        
        // Cue-Button
        putMapping(new MidiMessage2(1, 2, NOTE_ON_STATUS, 0x19), ActionType.ACTION_SP_CUE);
        putMapping(new MidiMessage2(2, 3, NOTE_ON_STATUS, 0x19), ActionType.ACTION_SP_CUE);
        
        // Sync-Button
        putMapping(new MidiMessage2(1, 2, NOTE_ON_STATUS, 0x01), ActionType.ACTION_SP_SYNC_BPM);
        putMapping(new MidiMessage2(2, 3, NOTE_ON_STATUS, 0x01), ActionType.ACTION_SP_SYNC_BPM);
        
        // Jogwheel
        putMapping(new MidiMessage2(1, 2, CONTROL_CHANGE_STATUS, 0x13), ActionType.ACTION_SP_JOGWHEEL);
        // Rotation is controller 0x13, while touching the wheel is note 0x27 below.
        putMapping(new MidiMessage2(2, 3, CONTROL_CHANGE_STATUS, 0x13), ActionType.ACTION_SP_JOGWHEEL);
        
        // Jogwheel touch start
        putMapping(new MidiMessage2(1, 2, NOTE_ON_STATUS, 0x27, 0x7F), ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON);
        // Touch start and stop are the same note told apart only by value, 0x7F against 0x00, and
        // map to separate actions.
        putMapping(new MidiMessage2(2, 3, NOTE_ON_STATUS, 0x27, 0x7F), ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON);
        // Jogwheel touch stop
        putMapping(new MidiMessage2(1, 2, NOTE_ON_STATUS, 0x27, 0x00), ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF);
        putMapping(new MidiMessage2(2, 3, NOTE_ON_STATUS, 0x27, 0x00), ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF);
        
        // Crossfader
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 0x14), ActionType.ACTION_MIXER_CROSSFADER);
        // Volume
        putMapping(new MidiMessage2(1, 2, CONTROL_CHANGE_STATUS, 0x11), ActionType.ACTION_MIXER_VOLUME);
        // Channel volume is controller 0x11 per deck; the crossfader above is a single entry with
        // leading arguments (1, 0).
        putMapping(new MidiMessage2(2, 3, CONTROL_CHANGE_STATUS, 0x11), ActionType.ACTION_MIXER_VOLUME);
        // Monitor on/off
        putMapping(new MidiMessage2(1, 2, NOTE_ON_STATUS, 0x05), ActionType.ACTION_MIXER_MONITOR_ONOFF);
        putMapping(new MidiMessage2(2, 3, NOTE_ON_STATUS, 0x05), ActionType.ACTION_MIXER_MONITOR_ONOFF);
       
       
        // FX-Button1
        putMapping(new MidiMessage2(1, 12, CONTROL_CHANGE_STATUS, 0x01), ActionType.ACTION_MIXER_EFFECTS_FLANGER);
        // Cutoff uses the deck pair (1, 2) and controller 0x10, while flanger and resonance use
        // (1, 12); each effect has a knob controller and an on/off note.
        putMapping(new MidiMessage2(1, 2, CONTROL_CHANGE_STATUS, 0x10), ActionType.ACTION_MIXER_EFFECTS_CUTOFF);
        putMapping(new MidiMessage2(1, 12, CONTROL_CHANGE_STATUS, 0x02), ActionType.ACTION_MIXER_EFFECTS_RESONANCE);
        putMapping(new MidiMessage2(1, 12, NOTE_ON_STATUS, 0x01), ActionType.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
        putMapping(new MidiMessage2(1, 2, NOTE_ON_STATUS, 0x03), ActionType.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
        putMapping(new MidiMessage2(1, 12, NOTE_ON_STATUS, 0x02), ActionType.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
        
        // FX-Button2
        putMapping(new MidiMessage2(2, 13, CONTROL_CHANGE_STATUS, 0x01), ActionType.ACTION_MIXER_EFFECTS_FLANGER);
        // The second side mirrors the first with (2, 3) for cutoff and (2, 13) for flanger and
        // resonance.
        putMapping(new MidiMessage2(2, 3, CONTROL_CHANGE_STATUS, 0x10), ActionType.ACTION_MIXER_EFFECTS_CUTOFF);
        putMapping(new MidiMessage2(2, 13, CONTROL_CHANGE_STATUS, 0x02), ActionType.ACTION_MIXER_EFFECTS_RESONANCE);
        putMapping(new MidiMessage2(2, 13, NOTE_ON_STATUS, 0x01), ActionType.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
        putMapping(new MidiMessage2(2, 3, NOTE_ON_STATUS, 0x03), ActionType.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
        putMapping(new MidiMessage2(2, 13, NOTE_ON_STATUS, 0x02), ActionType.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
        
        // EQ-Buttons1
        putMapping(new MidiMessage2(1, 2, CONTROL_CHANGE_STATUS, 0x0D), ActionType.ACTION_MIXER_EQ_HIGH);
        // High, mid, low and gain use the neighbouring controllers 0x0D, 0x0E, 0x0F and 0x0C.
        putMapping(new MidiMessage2(1, 2, CONTROL_CHANGE_STATUS, 0x0E), ActionType.ACTION_MIXER_EQ_MID);
        putMapping(new MidiMessage2(1, 2, CONTROL_CHANGE_STATUS, 0x0F), ActionType.ACTION_MIXER_EQ_LOW);
        putMapping(new MidiMessage2(1, 2, CONTROL_CHANGE_STATUS, 0x0C), ActionType.ACTION_MIXER_GAIN);
        // EQ-Buttons2
        putMapping(new MidiMessage2(2, 3, CONTROL_CHANGE_STATUS, 0x0D), ActionType.ACTION_MIXER_EQ_HIGH);
        // The second deck repeats the EQ block on (2, 3).
        putMapping(new MidiMessage2(2, 3, CONTROL_CHANGE_STATUS, 0x0E), ActionType.ACTION_MIXER_EQ_MID);
        putMapping(new MidiMessage2(2, 3, CONTROL_CHANGE_STATUS, 0x0F), ActionType.ACTION_MIXER_EQ_LOW);
        putMapping(new MidiMessage2(2, 3, CONTROL_CHANGE_STATUS, 0x0C), ActionType.ACTION_MIXER_GAIN);
        
        
        
        // Cue-Trigger1-Button
        putMapping(new MidiMessage2(1, 4, NOTE_ON_STATUS, 0x1B, 0x7F), VestaxAction.ACTION_SP_CUEPOINT_1);
        // Cue points use VestaxAction constants on (1, 4) and (2, 5); only the press value 0x7F is
        // mapped, so a release has no entry.
        putMapping(new MidiMessage2(2, 5, NOTE_ON_STATUS, 0x1B, 0x7F), VestaxAction.ACTION_SP_CUEPOINT_1);
        // Cue-Trigger2-Button
        putMapping(new MidiMessage2(1, 4, NOTE_ON_STATUS, 0x1C, 0x7F), VestaxAction.ACTION_SP_CUEPOINT_2);
        putMapping(new MidiMessage2(2, 5, NOTE_ON_STATUS, 0x1C, 0x7F), VestaxAction.ACTION_SP_CUEPOINT_2);
        // Cue-Trigger3-Button
        putMapping(new MidiMessage2(1, 4, NOTE_ON_STATUS, 0x1D, 0x7F), VestaxAction.ACTION_SP_CUEPOINT_3);
        putMapping(new MidiMessage2(2, 5, NOTE_ON_STATUS, 0x1D, 0x7F), VestaxAction.ACTION_SP_CUEPOINT_3);
        // Cue-Trigger4-Button
        putMapping(new MidiMessage2(1, 4, NOTE_ON_STATUS, 0x1E, 0x7F), VestaxAction.ACTION_SP_CUEPOINT_4);
        putMapping(new MidiMessage2(2, 5, NOTE_ON_STATUS, 0x1E, 0x7F), VestaxAction.ACTION_SP_CUEPOINT_4);
        
        // Deck-Button (play samples) 1
        putMapping(new MidiMessage2(1, 2, NOTE_ON_STATUS,  0x07, 0x7F), ActionType.ACTION_SAMPLEPLAYER_SLOT1_ON);
        // Each sample slot has a press entry (0x7F) bound to an ON action and a release entry
        // (0x00) bound to an OFF action; notes 0x07 to 0x0E give slots 1 to 8, so slot = note
        // minus 0x06.
        putMapping(new MidiMessage2(1, 2, NOTE_ON_STATUS,  0x07, 0x00), ActionType.ACTION_SAMPLEPLAYER_SLOT1_OFF);
        putMapping(new MidiMessage2(1, 2, NOTE_ON_STATUS,  0x08, 0x7F), ActionType.ACTION_SAMPLEPLAYER_SLOT2_ON);
        putMapping(new MidiMessage2(1, 2, NOTE_ON_STATUS,  0x08, 0x00), ActionType.ACTION_SAMPLEPLAYER_SLOT2_OFF);
        putMapping(new MidiMessage2(1, 2, NOTE_ON_STATUS,  0x09, 0x7F), ActionType.ACTION_SAMPLEPLAYER_SLOT3_ON);
        putMapping(new MidiMessage2(1, 2, NOTE_ON_STATUS,  0x09, 0x00), ActionType.ACTION_SAMPLEPLAYER_SLOT3_OFF);
        putMapping(new MidiMessage2(1, 2, NOTE_ON_STATUS,  0x0A, 0x7F), ActionType.ACTION_SAMPLEPLAYER_SLOT4_ON);
        putMapping(new MidiMessage2(1, 2, NOTE_ON_STATUS,  0x0A, 0x00), ActionType.ACTION_SAMPLEPLAYER_SLOT4_OFF);
        putMapping(new MidiMessage2(1, 2, NOTE_ON_STATUS,  0x0B, 0x7F), ActionType.ACTION_SAMPLEPLAYER_SLOT5_ON);
        putMapping(new MidiMessage2(1, 2, NOTE_ON_STATUS,  0x0B, 0x00), ActionType.ACTION_SAMPLEPLAYER_SLOT5_OFF);
        putMapping(new MidiMessage2(1, 2, NOTE_ON_STATUS,  0x0C, 0x7F), ActionType.ACTION_SAMPLEPLAYER_SLOT6_ON);
        putMapping(new MidiMessage2(1, 2, NOTE_ON_STATUS,  0x0C, 0x00), ActionType.ACTION_SAMPLEPLAYER_SLOT6_OFF);
        putMapping(new MidiMessage2(1, 2, NOTE_ON_STATUS,  0x0D, 0x7F), ActionType.ACTION_SAMPLEPLAYER_SLOT7_ON);
        putMapping(new MidiMessage2(1, 2, NOTE_ON_STATUS,  0x0D, 0x00), ActionType.ACTION_SAMPLEPLAYER_SLOT7_OFF);
        putMapping(new MidiMessage2(1, 2, NOTE_ON_STATUS,  0x0E, 0x7F), ActionType.ACTION_SAMPLEPLAYER_SLOT8_ON);
        putMapping(new MidiMessage2(1, 2, NOTE_ON_STATUS,  0x0E, 0x00), ActionType.ACTION_SAMPLEPLAYER_SLOT8_OFF);
        // Deck-Button (play samples) 2
        putMapping(new MidiMessage2(2, 3, NOTE_ON_STATUS,  0x07, 0x7F), ActionType.ACTION_SAMPLEPLAYER_SLOT9_ON);
        // The second deck reuses notes 0x07 to 0x0E for slots 9 to 16, so slot = 8 + note minus
        // 0x06; note 0x0A gives 8 + 10 - 6 = 12.
        putMapping(new MidiMessage2(2, 3, NOTE_ON_STATUS,  0x07, 0x00), ActionType.ACTION_SAMPLEPLAYER_SLOT9_OFF);
        putMapping(new MidiMessage2(2, 3, NOTE_ON_STATUS,  0x08, 0x7F), ActionType.ACTION_SAMPLEPLAYER_SLOT10_ON);
        putMapping(new MidiMessage2(2, 3, NOTE_ON_STATUS,  0x08, 0x00), ActionType.ACTION_SAMPLEPLAYER_SLOT10_OFF);
        putMapping(new MidiMessage2(2, 3, NOTE_ON_STATUS,  0x09, 0x7F), ActionType.ACTION_SAMPLEPLAYER_SLOT11_ON);
        putMapping(new MidiMessage2(2, 3, NOTE_ON_STATUS,  0x09, 0x00), ActionType.ACTION_SAMPLEPLAYER_SLOT11_OFF);
        putMapping(new MidiMessage2(2, 3, NOTE_ON_STATUS,  0x0A, 0x7F), ActionType.ACTION_SAMPLEPLAYER_SLOT12_ON);
        putMapping(new MidiMessage2(2, 3, NOTE_ON_STATUS,  0x0A, 0x00), ActionType.ACTION_SAMPLEPLAYER_SLOT12_OFF);
        putMapping(new MidiMessage2(2, 3, NOTE_ON_STATUS,  0x0B, 0x7F), ActionType.ACTION_SAMPLEPLAYER_SLOT13_ON);
        putMapping(new MidiMessage2(2, 3, NOTE_ON_STATUS,  0x0B, 0x00), ActionType.ACTION_SAMPLEPLAYER_SLOT13_OFF);
        putMapping(new MidiMessage2(2, 3, NOTE_ON_STATUS,  0x0C, 0x7F), ActionType.ACTION_SAMPLEPLAYER_SLOT14_ON);
        putMapping(new MidiMessage2(2, 3, NOTE_ON_STATUS,  0x0C, 0x00), ActionType.ACTION_SAMPLEPLAYER_SLOT14_OFF);
        putMapping(new MidiMessage2(2, 3, NOTE_ON_STATUS,  0x0D, 0x7F), ActionType.ACTION_SAMPLEPLAYER_SLOT15_ON);
        putMapping(new MidiMessage2(2, 3, NOTE_ON_STATUS,  0x0D, 0x00), ActionType.ACTION_SAMPLEPLAYER_SLOT15_OFF);
        putMapping(new MidiMessage2(2, 3, NOTE_ON_STATUS,  0x0E, 0x7F), ActionType.ACTION_SAMPLEPLAYER_SLOT16_ON);
        putMapping(new MidiMessage2(2, 3, NOTE_ON_STATUS,  0x0E, 0x00), ActionType.ACTION_SAMPLEPLAYER_SLOT16_OFF);
        
        
        // Master volume
        putMapping(new MidiMessage2(14, CONTROL_CHANGE_STATUS, 0x27), ActionType.ACTION_MIXER_MASTER_VOLUME); 	    

        // AutoDJ on/off
        putMapping(new MidiMessage2(-1, 14, NOTE_ON_STATUS, 0x6B), ActionType.ACTION_MIXER_AUTODJ_AND_NEXT);
       
        // AutoDJ on and off are separate notes 0x69 and 0x6A, beside the combined AutoDJ-and-next
        // note 0x6B above.
        putMapping(new MidiMessage2(-1, 14, NOTE_ON_STATUS, 0x69), VestaxAction.ACTION_MIXER_AUTODJ_ON);
        putMapping(new MidiMessage2(-1, 14, NOTE_ON_STATUS, 0x6A), VestaxAction.ACTION_MIXER_AUTODJ_OFF);
        
        // Talk-Button
        putMapping(new MidiMessage2(-1, 14, NOTE_ON_STATUS, 0x6C), ActionType.ACTION_MIXER_MANUAL_TALKOVER);
        
       // FX
        putMapping(new MidiMessage2(-1, 14, NOTE_ON_STATUS, 0x6D, 0x7F), ActionType.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
  
        // CUE
        putMapping(new MidiMessage2(-1, 14, NOTE_ON_STATUS, 0x6E), ActionType.ACTION_FOCUS_NEXT);
        
        // monitor fader
        putMapping(new MidiMessage2(-1, 14, CONTROL_CHANGE_STATUS, 0x2B), ActionType.ACTION_MIXER_PFL_MIX);
        
        // Nav into playlist
       
        putMapping(new MidiMessage2(1, 12, CONTROL_CHANGE_STATUS, 0x04), VestaxAction.ACTION_MIDI_SCROLL_PLAYLIST);
        putMapping(new MidiMessage2(1, 12, CONTROL_CHANGE_STATUS, 0x04), VestaxAction.ACTION_MIDI_SCROLL_PLAYLIST);
         // Load Track sp1
        putMapping(new MidiMessage2(1, 12, NOTE_ON_STATUS, 0x04), VestaxAction.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER);
        putMapping(new MidiMessage2(1, 12, NOTE_ON_STATUS, 0x04), VestaxAction.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER);
        
       // Nav into playlist
       
        putMapping(new MidiMessage2(2, 13, CONTROL_CHANGE_STATUS, 0x04), VestaxAction.ACTION_MIDI_SCROLL_PLAYLIST);
        // Scroll and load for the second side use controller and note 0x04 on (2, 13), as the
        // first side does on (1, 12).
        putMapping(new MidiMessage2(2, 13, CONTROL_CHANGE_STATUS, 0x04), VestaxAction.ACTION_MIDI_SCROLL_PLAYLIST);
        // Load Track sp2
        putMapping(new MidiMessage2(2, 13, NOTE_ON_STATUS, 0x04), VestaxAction.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER);
        putMapping(new MidiMessage2(2, 13, NOTE_ON_STATUS, 0x04), VestaxAction.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER);
       
        // master playlist row change
      
        putMapping(new MidiMessage2(-1, 14, CONTROL_CHANGE_STATUS, 0x28), ActionType.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT);
        
        // master database row change
        putMapping(new MidiMessage2(-1, 14, NOTE_ON_STATUS, 0x71), VestaxAction.ACTION_KNOB);
        
        // loads the selected song into the player
        putMapping(new MidiMessage2(1, 2, NOTE_ON_STATUS, 0x02), ActionType.ACTION_SP_LOAD_SELECTED_FILE);
        // These loads use note 0x02 on the deck pairs, a different message from the 0x04 loads
        // above.
        putMapping(new MidiMessage2(2, 3, NOTE_ON_STATUS, 0x02), ActionType.ACTION_SP_LOAD_SELECTED_FILE);
        
         // cue button(preview player) to listen to it 
        putMapping(new MidiMessage2(2, 12, NOTE_ON_STATUS, 0x07), ActionType.ACTION_PL_PREVIEWPLAYER); //file to preview
        putMapping(new MidiMessage2(2, 13, NOTE_ON_STATUS, 0x07), ActionType.ACTION_PL_PREVIEWPLAYER); //file to preview
        
        // Shift
        putMapping(new MidiMessage2(-1, 0, NOTE_ON_STATUS, 0x01), ActionType.ACTION_SHIFT_ONOFF);
        
        // monitor fader
        putMapping(new MidiMessage2(-1, 14, CONTROL_CHANGE_STATUS, 0x2A), ActionType.ACTION_MIXER_PFL_MIX);

       // Focus Sampler
       
       putMapping(new MidiMessage2(1, 2, NOTE_ON_STATUS, 0x15), VestaxAction.ACTION_SET_MODE_SAMPLER);
       // Note 0x15 selects sampler mode and note 0x16 selects loop mode on each deck pair.
       putMapping(new MidiMessage2(2, 3, NOTE_ON_STATUS, 0x15), VestaxAction.ACTION_SET_MODE_SAMPLER);
       
         // Focus Loops
       
       putMapping(new MidiMessage2(1, 2, NOTE_ON_STATUS, 0x16), VestaxAction.ACTION_SET_MODE_LOOP);
       putMapping(new MidiMessage2(2, 3, NOTE_ON_STATUS, 0x16), VestaxAction.ACTION_SET_MODE_LOOP);
       
        
	}

	/**
	 * The event is not inspected, so any change in the subscribed store rebuilds the whole table,
	 * not only a change of the pitch-button mode.
	 */
	public void preferenceChange(PreferenceChangeEvent pce) {
		// rebuild the mappings on every preference change
		createDefaults();
	}
	
	
}
