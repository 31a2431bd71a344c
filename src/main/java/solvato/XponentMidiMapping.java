/*
 * Builds the default table that maps Xponent MIDI messages to program actions. createDefaults
 * replaces the map, then registers deck controls in left/right pairs, mixer controls, two controls
 * in the three-argument form with first argument 2, and ten sample-player slots. It reads three
 * Xponent preferences while it runs: play mode, whether the crossfader is mapped, and what the
 * sync buttons do. The table therefore reflects the preference values at the moment it is built.
 * The two static messages give fixed cue and play notes in the three-argument form.
 */
package solvato;

import java.util.HashMap;

public class XponentMidiMapping extends MidiMapStore
{

	/**
	 * The name passed in goes straight to MidiMapStore; XponentMidiDevice passes its device key
	 * here.
	 */
	public XponentMidiMapping(String filename)
	{
		super(filename);
	}

	
	/**
	 * Cue and play use notes 0x23 and 0x24, the same numbers as the per-deck cue and play entries
	 * below, but these are built with the three-argument form and first argument 0.
	 */
	public final static MidiMessage2 cueMessage = new MidiMessage2(0, XponentMidiMapping.NOTE_ON_STATUS, 0x23);
	public final static MidiMessage2 playMessage = new MidiMessage2(0, XponentMidiMapping.NOTE_ON_STATUS, 0x24);
	
	
    @Override
    protected void createDefaults()
    {
    	// A fresh map drops whatever mappings were held before, so every entry comes from the
    	// calls that follow.
    	mappings = new HashMap<MidiMessage2, ActionType>();
    	
    	// Left-deck messages use the leading pair (1, 0) and right-deck messages use (2, 1). Most
    	// controls below repeat the same note or controller number on both decks under one action
    	// type, so the deck can only be told apart by the message itself.
    	MidiMessage2 left_play_on = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x24);
    	MidiMessage2 right_play_on = new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x24);
    	
    	// Note 0x24 maps to direct play or normal play depending on the preference read now;
    	// changing that preference affects the table only when createDefaults runs again.
    	if (com.solvato.midi.maudio.xponent.MidiPreferences_xponent.getInstance().isUseDirectPlayMode())
    	{
        	putMapping(left_play_on, ActionType.ACTION_SP_DIRECT_PLAY);
        	putMapping(right_play_on, ActionType.ACTION_SP_DIRECT_PLAY);
    	}
    	else
    	{
        	putMapping(left_play_on, ActionType.ACTION_SP_PLAY);
        	putMapping(right_play_on, ActionType.ACTION_SP_PLAY);
    	}
    	
    	// Cue has a press entry only; no note-off is registered for 0x23.
    	MidiMessage2 left_cue_on = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x23);
    	MidiMessage2 right_cue_on = new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x23);
    	putMapping(left_cue_on, ActionType.ACTION_SP_CUE);
    	putMapping(right_cue_on, ActionType.ACTION_SP_CUE);
    	
    	
    	// The pitch sliders use the two-argument pitch-bend form with 0 or 1, then set index 1 or
    	// 2 by hand, which gives them the same left/right split as the four-argument messages.
    	MidiMessage2 left_pitch_slider = new MidiMessage2(0, PITCH_BEND_STATUS);
    	left_pitch_slider.setIndex(1);
    	MidiMessage2 right_pitch_slider = new MidiMessage2(1, PITCH_BEND_STATUS); 
    	right_pitch_slider.setIndex(2);
    	
    	putMapping(left_pitch_slider, ActionType.ACTION_SP_PITCH_FADER);
    	putMapping(right_pitch_slider, ActionType.ACTION_SP_PITCH_FADER);

    	
    	// Notes 0x11 and 0x10 step the pitch value up and down. Unlike cue or play, they register
    	// press and release separately, so the ON and OFF actions bracket the time the button is
    	// held.
    	MidiMessage2 left_pitch_p5_on = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x11);
    	MidiMessage2 left_pitch_p5_off = new MidiMessage2(1, 0, NOTE_OFF_STATUS, 0x11);
    	MidiMessage2 right_pitch_p5_on = new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x11);
    	MidiMessage2 right_pitch_p5_off = new MidiMessage2(2, 1, NOTE_OFF_STATUS, 0x11);
    	
    	putMapping(left_pitch_p5_on, ActionType.ACTION_SP_PITCH_VALUE_UP_ON);
    	putMapping(left_pitch_p5_off, ActionType.ACTION_SP_PITCH_VALUE_UP_OFF);
    	putMapping(right_pitch_p5_on, ActionType.ACTION_SP_PITCH_VALUE_UP_ON);
    	putMapping(right_pitch_p5_off, ActionType.ACTION_SP_PITCH_VALUE_UP_OFF);
       	
    	MidiMessage2 left_pitch_m5_on = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x10);
    	MidiMessage2 left_pitch_m5_off = new MidiMessage2(1, 0, NOTE_OFF_STATUS, 0x10);
    	MidiMessage2 right_pitch_m5_on = new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x10);
    	MidiMessage2 right_pitch_m5_off = new MidiMessage2(2, 1, NOTE_OFF_STATUS, 0x10);
    	
    	putMapping(left_pitch_m5_on, ActionType.ACTION_SP_PITCH_VALUE_DOWN_ON);
    	putMapping(left_pitch_m5_off, ActionType.ACTION_SP_PITCH_VALUE_DOWN_OFF);
    	putMapping(right_pitch_m5_on, ActionType.ACTION_SP_PITCH_VALUE_DOWN_ON);
    	putMapping(right_pitch_m5_off, ActionType.ACTION_SP_PITCH_VALUE_DOWN_OFF);

    	
    	// Notes 0x12 and 0x13 are the pitch-bend buttons; 0x12 has separate ON and OFF actions for
    	// press and release.
    	MidiMessage2 left_pitch_p8_on = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x12);
    	MidiMessage2 left_pitch_p8_off = new MidiMessage2(1, 0, NOTE_OFF_STATUS, 0x12);
    	MidiMessage2 right_pitch_p8_on = new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x12);
    	MidiMessage2 right_pitch_p8_off = new MidiMessage2(2, 1, NOTE_OFF_STATUS, 0x12);
    	
    	putMapping(left_pitch_p8_on, ActionType.ACTION_SP_PITCH_BEND_UP_ON);
    	putMapping(left_pitch_p8_off, ActionType.ACTION_SP_PITCH_BEND_UP_OFF);
    	putMapping(right_pitch_p8_on, ActionType.ACTION_SP_PITCH_BEND_UP_ON);
    	putMapping(right_pitch_p8_off, ActionType.ACTION_SP_PITCH_BEND_UP_OFF);
        	
    	MidiMessage2 left_pitch_m8_on = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x13);
    	MidiMessage2 left_pitch_m8_off = new MidiMessage2(1, 0, NOTE_OFF_STATUS, 0x13);
    	MidiMessage2 right_pitch_m8_on = new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x13);
    	MidiMessage2 right_pitch_m8_off = new MidiMessage2(2, 1, NOTE_OFF_STATUS, 0x13);
    	
    	putMapping(left_pitch_m8_on, ActionType.ACTION_SP_PITCH_BEND_DOWN);
    	putMapping(left_pitch_m8_off, ActionType.ACTION_SP_PITCH_BEND_DOWN);
    	putMapping(right_pitch_m8_on, ActionType.ACTION_SP_PITCH_BEND_DOWN);
    	putMapping(right_pitch_m8_off, ActionType.ACTION_SP_PITCH_BEND_DOWN);
    	
    	// Search buttons 0x21 (back) and 0x22 (forward) send both press and release to a single
    	// action type, so that action fires on both edges.
    	MidiMessage2 left_search_back_on = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x21);
    	MidiMessage2 left_search_back_off = new MidiMessage2(1, 0, NOTE_OFF_STATUS, 0x21);
    	MidiMessage2 right_search_back_on = new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x21);
    	MidiMessage2 right_search_back_off = new MidiMessage2(2, 1, NOTE_OFF_STATUS, 0x21);
    	
    	putMapping(left_search_back_on, ActionType.ACTION_SP_SEARCH_BACKWARD);
    	putMapping(left_search_back_off, ActionType.ACTION_SP_SEARCH_BACKWARD);
    	putMapping(right_search_back_on, ActionType.ACTION_SP_SEARCH_BACKWARD);
    	putMapping(right_search_back_off, ActionType.ACTION_SP_SEARCH_BACKWARD);
    	
    	MidiMessage2 left_search_forward_on = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x22);
    	MidiMessage2 left_search_forward_off = new MidiMessage2(1, 0, NOTE_OFF_STATUS, 0x22);
    	MidiMessage2 right_search_forward_on = new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x22);
    	MidiMessage2 right_search_forward_off = new MidiMessage2(2, 1, NOTE_OFF_STATUS, 0x22);

    	putMapping(left_search_forward_on, ActionType.ACTION_SP_SEARCH_FORWARD);
    	putMapping(left_search_forward_off, ActionType.ACTION_SP_SEARCH_FORWARD);
    	putMapping(right_search_forward_on, ActionType.ACTION_SP_SEARCH_FORWARD);
    	putMapping(right_search_forward_off, ActionType.ACTION_SP_SEARCH_FORWARD);
    	
    	
    	// Jogwheel touch is note 0x16, while wheel rotation below uses controller 0x16; only the
    	// status byte separates touching the wheel from turning it.
    	MidiMessage2 jogwheel_touch_left_on = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x16);
    	MidiMessage2 jogwheel_touch_left_off = new MidiMessage2(1, 0, NOTE_OFF_STATUS, 0x16);
    	MidiMessage2 jogwheel_touch_right_on = new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x16);
    	MidiMessage2 jogwheel_touch_right_off = new MidiMessage2(2, 1, NOTE_OFF_STATUS, 0x16);
    	
    	putMapping(jogwheel_touch_left_on, ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON);
    	putMapping(jogwheel_touch_left_off, ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF);
    	putMapping(jogwheel_touch_right_on, ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON);
    	putMapping(jogwheel_touch_right_off, ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF);
    	
    	
    	// Rotation arrives as control-change 0x16, with one entry per deck and no on/off pair.
    	MidiMessage2 jogwheel_left = new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 0x16);
    	MidiMessage2 jogwheel_right = new MidiMessage2(2, 1, CONTROL_CHANGE_STATUS, 0x16);
    	
    	putMapping(jogwheel_left, ActionType.ACTION_SP_JOGWHEEL);
    	putMapping(jogwheel_right, ActionType.ACTION_SP_JOGWHEEL);
    	
    	
    	// The vinyl/CD switch is registered for note-on only, so each press is one toggle request
    	// and no release entry exists.
    	MidiMessage2 vinyl_cd_left_on = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x15);
    	MidiMessage2 vinyl_cd_right_on = new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x15);

    	putMapping(vinyl_cd_left_on, ActionType.ACTION_SP_SWITCH_VINYL_CD_MODE);
    	putMapping(vinyl_cd_right_on, ActionType.ACTION_SP_SWITCH_VINYL_CD_MODE);

    	
    	// Loop buttons: 0x29 sets the loop start, 0x2b sets the end, and 0x2a, numbered between
    	// them, activates the loop.
    	MidiMessage2 loop_in_left_on = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x29);
    	MidiMessage2 loop_in_right_on = new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x29);

    	putMapping(loop_in_left_on, ActionType.ACTION_SP_SET_LOOP_IN);
    	putMapping(loop_in_right_on, ActionType.ACTION_SP_SET_LOOP_IN);

    	MidiMessage2 loop_out_left_on = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x2b);
    	MidiMessage2 loop_out_right_on = new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x2b);

    	putMapping(loop_out_left_on, ActionType.ACTION_SP_SET_LOOP_OUT);
    	putMapping(loop_out_right_on, ActionType.ACTION_SP_SET_LOOP_OUT);

    	MidiMessage2 loop_activate_left_on = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x2a);
    	MidiMessage2 loop_activate_right_on = new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x2a);

    	putMapping(loop_activate_left_on, ActionType.ACTION_SP_SET_LOOP_ACTIVATE);
    	putMapping(loop_activate_right_on, ActionType.ACTION_SP_SET_LOOP_ACTIVATE);

    	// Notes 0x25 to 0x28 select loop lengths in doubling steps: 0x25 gives range 1, 0x26 range
    	// 2, 0x27 range 4 and 0x28 range 8.
    	MidiMessage2 loop_range_left_on = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x25);
    	MidiMessage2 loop_range_right_on = new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x25);

    	putMapping(loop_range_left_on, ActionType.ACTION_SP_SET_LOOP_RANGE_1);
    	putMapping(loop_range_right_on, ActionType.ACTION_SP_SET_LOOP_RANGE_1);

    	MidiMessage2 loop_range_2_left_on = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x26);
    	MidiMessage2 loop_range_2_right_on = new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x26);

    	putMapping(loop_range_2_left_on, ActionType.ACTION_SP_SET_LOOP_RANGE_2);
    	putMapping(loop_range_2_right_on, ActionType.ACTION_SP_SET_LOOP_RANGE_2);

    	MidiMessage2 loop_range_4_left_on = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x27);
    	MidiMessage2 loop_range_4_right_on = new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x27);

    	putMapping(loop_range_4_left_on, ActionType.ACTION_SP_SET_LOOP_RANGE_4);
    	putMapping(loop_range_4_right_on, ActionType.ACTION_SP_SET_LOOP_RANGE_4);

    	MidiMessage2 loop_range_8_left_on = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x28);
    	MidiMessage2 loop_range_8_right_on = new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x28);

    	putMapping(loop_range_8_left_on, ActionType.ACTION_SP_SET_LOOP_RANGE_8);
    	putMapping(loop_range_8_right_on, ActionType.ACTION_SP_SET_LOOP_RANGE_8);

    	
    	// Controllers 0x0c, 0x0d and 0x0e drive the flanger, cutoff and resonance amounts; further
    	// down, notes with the same three numbers switch each effect on or off.
    	MidiMessage2 effects_flanger_left_cc = new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 0xc);    	
    	MidiMessage2 effects_flanger_right_cc = new MidiMessage2(2, 1, CONTROL_CHANGE_STATUS, 0xc);
    	
    	putMapping(effects_flanger_left_cc, ActionType.ACTION_MIXER_EFFECTS_FLANGER);
       	putMapping(effects_flanger_right_cc, ActionType.ACTION_MIXER_EFFECTS_FLANGER);
    	
       	
    	MidiMessage2 effects_cutoff_left_cc = new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 0xd);    	
    	MidiMessage2 effects_cutoff_right_cc = new MidiMessage2(2, 1, CONTROL_CHANGE_STATUS, 0xd);
    	
    	putMapping(effects_cutoff_left_cc, ActionType.ACTION_MIXER_EFFECTS_CUTOFF);
       	putMapping(effects_cutoff_right_cc, ActionType.ACTION_MIXER_EFFECTS_CUTOFF);
       	
       	
    	MidiMessage2 effects_resonance_left_cc = new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 0xe);    	
    	MidiMessage2 effects_resonance_right_cc = new MidiMessage2(2, 1, CONTROL_CHANGE_STATUS, 0xe);
    	
    	putMapping(effects_resonance_left_cc, ActionType.ACTION_MIXER_EFFECTS_RESONANCE);
       	putMapping(effects_resonance_right_cc, ActionType.ACTION_MIXER_EFFECTS_RESONANCE);
       	
       	
    	// These note-on entries reuse the effect controller numbers 0x0c to 0x0e, so only the
    	// status byte separates toggling an effect from turning its knob.
    	MidiMessage2 effects_flanger_left_on = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0xc);    	
    	MidiMessage2 effects_flanger_right_on = new MidiMessage2(2, 1, NOTE_ON_STATUS, 0xc);
    	
    	putMapping(effects_flanger_left_on, ActionType.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
    	putMapping(effects_flanger_right_on, ActionType.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
    	
       	
    	MidiMessage2 effects_cutoff_left_on = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0xd);    	
    	MidiMessage2 effects_cutoff_right_on = new MidiMessage2(2, 1, NOTE_ON_STATUS, 0xd);
    	
    	putMapping(effects_cutoff_left_on, ActionType.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
    	putMapping(effects_cutoff_right_on, ActionType.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
       	
    	
    	MidiMessage2 effects_resonance_left_on = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0xe);    	
    	MidiMessage2 effects_resonance_right_on = new MidiMessage2(2, 1, NOTE_ON_STATUS, 0xe);
    	
    	putMapping(effects_resonance_left_on, ActionType.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
    	putMapping(effects_resonance_right_on, ActionType.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);

    	    	
    	// Volume is controller 7 on each deck; the crossfader further down also uses 7, but in the
    	// three-argument form with first argument 2.
    	MidiMessage2 volume_left = new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 7);
    	MidiMessage2 volume_right = new MidiMessage2(2, 1, CONTROL_CHANGE_STATUS, 7);
       	putMapping(volume_left, ActionType.ACTION_MIXER_VOLUME);
       	putMapping(volume_right, ActionType.ACTION_MIXER_VOLUME);

       	
    	// EQ high, mid and low are controllers 0x0a, 0x09 and 0x08, and gain is 0x0b; the kill
    	// buttons after them use notes with the same EQ numbers.
    	MidiMessage2 eq_eq_high_left = new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 0xa);
    	MidiMessage2 eq_eq_high_right = new MidiMessage2(2, 1, CONTROL_CHANGE_STATUS, 0xa);
       	putMapping(eq_eq_high_left, ActionType.ACTION_MIXER_EQ_HIGH);
       	putMapping(eq_eq_high_right, ActionType.ACTION_MIXER_EQ_HIGH);

       	
    	MidiMessage2 eq_eq_mid_left = new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 0x9);
    	MidiMessage2 eq_eq_mid_right = new MidiMessage2(2, 1, CONTROL_CHANGE_STATUS, 0x9);
       	putMapping(eq_eq_mid_left, ActionType.ACTION_MIXER_EQ_MID);
       	putMapping(eq_eq_mid_right, ActionType.ACTION_MIXER_EQ_MID);


    	MidiMessage2 eq_eq_low_left = new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 0x8);
    	MidiMessage2 eq_eq_low_right = new MidiMessage2(2, 1, CONTROL_CHANGE_STATUS, 0x8);
       	putMapping(eq_eq_low_left, ActionType.ACTION_MIXER_EQ_LOW);
       	putMapping(eq_eq_low_right, ActionType.ACTION_MIXER_EQ_LOW);

       	
    	MidiMessage2 gain_left = new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 0xb);
    	MidiMessage2 gain_right = new MidiMessage2(2, 1, CONTROL_CHANGE_STATUS, 0xb);
       	putMapping(gain_left, ActionType.ACTION_MIXER_GAIN);
       	putMapping(gain_right, ActionType.ACTION_MIXER_GAIN);
       	
       	
    	// Each kill button has a press entry only, so a release produces no mapped action.
    	MidiMessage2 eq_high_kill_left = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0xa);    	
    	MidiMessage2 eq_high_kill_right = new MidiMessage2(2, 1, NOTE_ON_STATUS, 0xa);
       	putMapping(eq_high_kill_left, ActionType.ACTION_MIXER_EQ_HIGH_KILL);
       	putMapping(eq_high_kill_right, ActionType.ACTION_MIXER_EQ_HIGH_KILL);
       	
       	
    	MidiMessage2 eq_mid_kill_left = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x9);    	
    	MidiMessage2 eq_mid_kill_right = new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x9);
       	putMapping(eq_mid_kill_left, ActionType.ACTION_MIXER_EQ_MID_KILL);
       	putMapping(eq_mid_kill_right, ActionType.ACTION_MIXER_EQ_MID_KILL);

       	
    	MidiMessage2 eq_low_kill_left = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x8);    	
    	MidiMessage2 eq_low_kill_right = new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x8);
       	putMapping(eq_low_kill_left, ActionType.ACTION_MIXER_EQ_LOW_KILL);
       	putMapping(eq_low_kill_right, ActionType.ACTION_MIXER_EQ_LOW_KILL);

       	
    	// Mute is reachable from two notes per deck, 0x07 and 0x0b, and both press and release go
    	// to the same mute action. Note 0x0b shares its number with the gain controller but
    	// carries a note status.
    	MidiMessage2 mute_left_on  = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x7);
    	MidiMessage2 mute_left_off = new MidiMessage2(1, 0, NOTE_OFF_STATUS, 0x7);
    	MidiMessage2 mute_right_on = new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x7);
    	MidiMessage2 mute_right_off = new MidiMessage2(2, 1, NOTE_OFF_STATUS, 0x7);
       	putMapping(mute_left_on, ActionType.ACTION_MIXER_MUTE);
       	putMapping(mute_left_off, ActionType.ACTION_MIXER_MUTE);
       	putMapping(mute_right_on, ActionType.ACTION_MIXER_MUTE);
       	putMapping(mute_right_off, ActionType.ACTION_MIXER_MUTE);
       	
       	
    	MidiMessage2 mute_left_on_new  = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0xb);
    	MidiMessage2 mute_left_off_new = new MidiMessage2(1, 0, NOTE_OFF_STATUS, 0xb);
    	MidiMessage2 mute_right_on_new = new MidiMessage2(2, 1, NOTE_ON_STATUS, 0xb);
    	MidiMessage2 mute_right_off_new = new MidiMessage2(2, 1, NOTE_OFF_STATUS, 0xb);
       	putMapping(mute_left_on_new, ActionType.ACTION_MIXER_MUTE);
       	putMapping(mute_left_off_new, ActionType.ACTION_MIXER_MUTE);
       	putMapping(mute_right_on_new, ActionType.ACTION_MIXER_MUTE);
       	putMapping(mute_right_off_new, ActionType.ACTION_MIXER_MUTE);

       	
    	// Note 0x14 toggles the deck's monitor on press only.
    	MidiMessage2 monitor_left_on  = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x14);
    	MidiMessage2 monitor_right_on = new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x14);
       	putMapping(monitor_left_on, ActionType.ACTION_MIXER_MONITOR_ONOFF);
       	putMapping(monitor_right_on, ActionType.ACTION_MIXER_MONITOR_ONOFF);

       	
       	// When the crossfader is disabled in preferences, no crossfader entry is added at all, so
       	// controller 0x07 with first argument 2 stays unmapped in this table.
       	if (!com.solvato.midi.maudio.xponent.MidiPreferences_xponent.getInstance().isDisableCrossfafer())
       	{
           	MidiMessage2 crossfader = new MidiMessage2(2, CONTROL_CHANGE_STATUS, 0x07);
           	putMapping(crossfader, ActionType.ACTION_MIXER_CROSSFADER);
       	}
       	
       	
       	// The PFL mix knob is controller 0x0d in the three-argument form with 2, and it is always
       	// mapped; deck cutoff also uses 0x0d, but in the deck-pair form.
       	MidiMessage2 mixer_pflmix = new MidiMessage2(2, CONTROL_CHANGE_STATUS, 0x0d);
       	putMapping(mixer_pflmix, ActionType.ACTION_MIXER_PFL_MIX);

       	    	
    	// Button 0x2c is the one control whose left and right entries differ: left switches the
    	// GUI tool panel, and right changes the MIDI console mode.
    	MidiMessage2 switch_tool_left_on = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x2c);
    	MidiMessage2 switch_tool_right_on = new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x2c);
       	putMapping(switch_tool_left_on, ActionType.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
       	putMapping(switch_tool_right_on, ActionType.ACTION_MIDI_CHANGE_CONSOLE_MODE);
       	
    	
    	// Sample-player pads use notes 0x17 to 0x1b in the three-argument form. First argument 0
    	// covers slots 1 to 5 and first argument 1 covers slots 6 to 10, so slot = note - 0x16 + 5
    	// × first argument; for example, note 0x19 with 1 gives 3 + 5 = 8. Each pad registers
    	// press as ON and release as OFF.
    	MidiMessage2 sampleplayer_01_on = new MidiMessage2(0, NOTE_ON_STATUS, 0x17);
    	MidiMessage2 sampleplayer_01_off = new MidiMessage2(0, NOTE_OFF_STATUS, 0x17);
       	putMapping(sampleplayer_01_on, ActionType.ACTION_SAMPLEPLAYER_SLOT1_ON);
       	putMapping(sampleplayer_01_off, ActionType.ACTION_SAMPLEPLAYER_SLOT1_OFF);
       	
       	MidiMessage2 sampleplayer_02_on = new MidiMessage2(0, NOTE_ON_STATUS, 0x18);
    	MidiMessage2 sampleplayer_02_off = new MidiMessage2(0, NOTE_OFF_STATUS, 0x18);
       	putMapping(sampleplayer_02_on, ActionType.ACTION_SAMPLEPLAYER_SLOT2_ON);
       	putMapping(sampleplayer_02_off, ActionType.ACTION_SAMPLEPLAYER_SLOT2_OFF);
       	
       	MidiMessage2 sampleplayer_03_on = new MidiMessage2(0, NOTE_ON_STATUS, 0x19);
    	MidiMessage2 sampleplayer_03_off = new MidiMessage2(0, NOTE_OFF_STATUS, 0x19);
       	putMapping(sampleplayer_03_on, ActionType.ACTION_SAMPLEPLAYER_SLOT3_ON);
       	putMapping(sampleplayer_03_off, ActionType.ACTION_SAMPLEPLAYER_SLOT3_OFF);
       	
       	MidiMessage2 sampleplayer_04_on = new MidiMessage2(0, NOTE_ON_STATUS, 0x1a);
    	MidiMessage2 sampleplayer_04_off = new MidiMessage2(0, NOTE_OFF_STATUS, 0x1a);
       	putMapping(sampleplayer_04_on, ActionType.ACTION_SAMPLEPLAYER_SLOT4_ON);
       	putMapping(sampleplayer_04_off, ActionType.ACTION_SAMPLEPLAYER_SLOT4_OFF);
       	
       	MidiMessage2 sampleplayer_05_on = new MidiMessage2(0, NOTE_ON_STATUS, 0x1b);
    	MidiMessage2 sampleplayer_05_off = new MidiMessage2(0, NOTE_OFF_STATUS, 0x1b);
       	putMapping(sampleplayer_05_on, ActionType.ACTION_SAMPLEPLAYER_SLOT5_ON);
       	putMapping(sampleplayer_05_off, ActionType.ACTION_SAMPLEPLAYER_SLOT5_OFF);
       	
       	       	
       	// The same five notes again, with first argument 1, give slots 6 to 10; slots 11 to 16
       	// have no entries in this table.
       	MidiMessage2 sampleplayer_06_on = new MidiMessage2(1, NOTE_ON_STATUS, 0x17);
    	MidiMessage2 sampleplayer_06_off = new MidiMessage2(1, NOTE_OFF_STATUS, 0x17);
       	putMapping(sampleplayer_06_on, ActionType.ACTION_SAMPLEPLAYER_SLOT6_ON);
       	putMapping(sampleplayer_06_off, ActionType.ACTION_SAMPLEPLAYER_SLOT6_OFF);
       	
       	MidiMessage2 sampleplayer_07_on = new MidiMessage2(1, NOTE_ON_STATUS, 0x18);
    	MidiMessage2 sampleplayer_07_off = new MidiMessage2(1, NOTE_OFF_STATUS, 0x18);
       	putMapping(sampleplayer_07_on, ActionType.ACTION_SAMPLEPLAYER_SLOT7_ON);
       	putMapping(sampleplayer_07_off, ActionType.ACTION_SAMPLEPLAYER_SLOT7_OFF);
       	
       	MidiMessage2 sampleplayer_08_on = new MidiMessage2(1, NOTE_ON_STATUS, 0x19);
    	MidiMessage2 sampleplayer_08_off = new MidiMessage2(1, NOTE_OFF_STATUS, 0x19);
       	putMapping(sampleplayer_08_on, ActionType.ACTION_SAMPLEPLAYER_SLOT8_ON);
       	putMapping(sampleplayer_08_off, ActionType.ACTION_SAMPLEPLAYER_SLOT8_OFF);
       	
       	MidiMessage2 sampleplayer_09_on = new MidiMessage2(1, NOTE_ON_STATUS, 0x1a);
    	MidiMessage2 sampleplayer_09_off = new MidiMessage2(1, NOTE_OFF_STATUS, 0x1a);
       	putMapping(sampleplayer_09_on, ActionType.ACTION_SAMPLEPLAYER_SLOT9_ON);
       	putMapping(sampleplayer_09_off, ActionType.ACTION_SAMPLEPLAYER_SLOT9_OFF);
       	
       	MidiMessage2 sampleplayer_10_on = new MidiMessage2(1, NOTE_ON_STATUS, 0x1b);
    	MidiMessage2 sampleplayer_10_off = new MidiMessage2(1, NOTE_OFF_STATUS, 0x1b);
       	putMapping(sampleplayer_10_on, ActionType.ACTION_SAMPLEPLAYER_SLOT10_ON);
       	putMapping(sampleplayer_10_off, ActionType.ACTION_SAMPLEPLAYER_SLOT10_OFF);
       	
       	
       	// Sync is note 0x02 on each deck. With the preference set, the two buttons open different
       	// views (left the mixer, right the file archive); otherwise both sync BPM.
       	MidiMessage2 sync_left_on = new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x02);
    	MidiMessage2 sync_right_on = new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x02);
       	
    	if (com.solvato.midi.maudio.xponent.MidiPreferences_xponent.getInstance().isUseSyncButtonsForMixerFileArchive())
    	{
           	putMapping(sync_left_on, ActionType.ACTION_GUI_SHOW_MIXER);
           	putMapping(sync_right_on, ActionType.ACTION_GUI_SHOW_FILEARCHIVE);
    	}
    	else
    	{
           	putMapping(sync_left_on, ActionType.ACTION_SP_SYNC_BPM);
           	putMapping(sync_right_on, ActionType.ACTION_SP_SYNC_BPM);
    	}
    	
    	
    }
	
}
