/*
 * Persists settings for a two-deck MIDI controller as key/value entries in the inherited
 * preferences store, behind a lazily created singleton. Most settings are per deck, with the key
 * built as a prefix string plus the deck number. Each getter passes a default, so an absent entry
 * reads as off, bars, scratch, normal or 0. Setters write values straight to the store without
 * range checks. Only the pitch slider mode also keeps its last value in a field.
 */
package com.solvato.midi.americanAudio.dp2;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.prefs.PreferenceChangeEvent;

/**
 * Stores and manages all midi preferences.
 */

public class MidiPreferences_AmericanAudio_DP2 extends MidiPreferences {
	public static final String PITCH_BUTTON_MODE = "pitch_button_mode";

    public static final int PITCH_BUTTON_MODE_NORMAL = 0;

    public static final int PITCH_BUTTON_MODE_ALTERNATE = 1;

    /**
     * Per-key flag: key 1 is stored as "playlist_mode_on1".
     */
    public static final String PLAYLIST_MODE_ON = "playlist_mode_on";

    public static final String FX_MODE = "fx_mode";

    public static final int FX_MODE_OFF = 0;
    public static final int FX_MODE_ON = 1;

    /**
     * Deck 2's jog mode is stored under "jogmode.2". The time and function-key prefixes work the
     * same way.
     */
    public static final String JOG_MODE_PREFIX ="jogmode.";
    
    public static final String TIME_MODE_PREFIX ="timemode.";
    
    public static final String FA_TREE_MODE_ON = "fa_tree_mode_on";
    
    public static final String KNOB_MODE_1 = "knob_mode.1";
    public static final String KNOB_MODE_2 = "knob_mode.2";
    
    /**
     * There is no separator, so deck 1 uses "backkeypressed1".
     */
    public static final String BACK_KEY_PRESSED ="backkeypressed";

    public static final int TIME_MODE_BARS = 0;
    public static final int TIME_MODE_BEATS = 1;
    public static final int TIME_MODE_SECONDS = 2;
    
	/**
	 * Equal to JOG_MODE_SCRATCH, so a deck with no stored jog mode reads as scratch.
	 */
	public static final int JOG_MODE_DEFAULT = 0;

	/**
     * Jog modes
     */
    public static final int JOG_MODE_SCRATCH = 0;
    public static final int JOG_MODE_SEEK = 1;
    public static final int JOG_MODE_PITCH = 2;
    
    /**
     * Show BPM in display
     */
    public static final String SHOW_BPM_IN_DISPLAY = "show_bpm_in_display";
    
    public static final int SHOW_BPM_OFF = 0;
    public static final int SHOW_BPM_ON = 1;
    
    public static final String FUNCTION_KEYS_MODE_PREFIX ="function_keys_mode.";

    public static final int FUNCTION_KEYS_MODE_OFF = 0;
    public static final int FUNCTION_KEYS_MODE_ON = 1;

    public static final int PITCH_SLIDER_MODE_DEFAULT = 0;
    public static final int PITCH_SLIDER_MODE_ALTERNATE = 1;
	
    /**
     * Falls back to the field when "psm" is absent. After setPitchSliderMode in this process, the
     * fallback is that last value; otherwise it is 0.
     */
    public int getPitchSliderMode() {
		return preferences.getInt(PITCH_SLIDER_MODE, pitchSliderMode);
    }

    public void setPitchSliderMode(final int pitchSliderMode) {
		this.pitchSliderMode = pitchSliderMode;
        preferences.putInt(PITCH_SLIDER_MODE, pitchSliderMode);
    }
    private int pitchSliderMode = PITCH_SLIDER_MODE_DEFAULT;
    public static final String PITCH_SLIDER_MODE = "psm";
    
    /**
     * Synchronized, so concurrent first calls still create only one instance in instance3.
     */
    public static synchronized MidiPreferences_AmericanAudio_DP2 getInstance() {
        if (instance3 == null) {
            instance3 = new MidiPreferences_AmericanAudio_DP2();
        }
        return instance3;
    }

    private static MidiPreferences_AmericanAudio_DP2 instance3;
    
    private MidiPreferences_AmericanAudio_DP2() {
        init();
    }

    private void init() {
    }

    /**
     * Left empty, so store change events cause no reaction in this class.
     */
    @Override
	public void preferenceChange(PreferenceChangeEvent evt) {
    }
    
    @Override
	protected void createDefaultPreferences() {
    	// Writes back the current value. When none is stored, PITCH_BUTTON_MODE_NORMAL (0) is
    	// saved explicitly.
    	setPitchButtonMode(getPitchButtonMode());
    }
    
	public void setPitchButtonMode(int pitchButtonMode) {
    	preferences.putInt(PITCH_BUTTON_MODE, pitchButtonMode);
    }
    
	public int getPitchButtonMode() {
    	return preferences.getInt(PITCH_BUTTON_MODE, PITCH_BUTTON_MODE_NORMAL);
    }
    
    /**
     * Returns FX-Mode
     * @return FX_MODE_ON or FX-MODE_OFF
     */
	public int getEffectsMode() {
    	return preferences.getInt(FX_MODE, FX_MODE_OFF);
    }
    
    public int getFunctionKeysMode(int deck) {
    	return preferences.getInt(FUNCTION_KEYS_MODE_PREFIX+deck, FUNCTION_KEYS_MODE_OFF);
    }
    

    /**
     * Returns the jog mode of the given deck
     */
    @Override
	public int getJogMode(int deck) {
    	return preferences.getInt(JOG_MODE_PREFIX+deck, JOG_MODE_DEFAULT);
    }
    
    @Override
	protected int getKeyCount() {
    	return 2;
    }

    public int getKnobMode(int deck) {
    	// Only decks 1 and 2 have keys, each defaulting to 0. Any other deck number returns 1
    	// without reading the store, for example getKnobMode(3) is 1.
    	if (deck==1) {
    		return preferences.getInt(KNOB_MODE_1, 0);
    	} else if (deck==2) {
    		return preferences.getInt(KNOB_MODE_2, 0);
    	}
    	return 1;
    }
    
    /**
     * Returns Time-Mode (bars, beats, seconds)
     * @return TIME_MODE_BARS or TIME_MODE_BEATS or TIME_MODE_SECONDS
     */
    public int getTimeMode(int deck) {
    	// Any stored int is returned unchanged. Values outside 0 to 2 are not rejected here.
    	return preferences.getInt(TIME_MODE_PREFIX+deck, TIME_MODE_BARS);
    }
    
    /**
     * Returns state of back key
     */
    public boolean isBackKeyPressed(int deck) {
    	return preferences.getBoolean(BACK_KEY_PRESSED + deck, false);
    }

    public boolean isEnableFATreeMode() {
        return preferences.getBoolean(FA_TREE_MODE_ON, false);
    }
    
    /**
     * Returns PlayListMode
     * @return true or false
     */
	public boolean isPlayListModeOn(int key) {
    	return preferences.getBoolean(PLAYLIST_MODE_ON+ key, false);
    }
    
    /**
     * 
     * @return true or false
     */
    public boolean isShowBPMInDisplay() {
    	return preferences.getBoolean(SHOW_BPM_IN_DISPLAY, false);
    }
    
    public void setBackKeyPressed(int deck, boolean pressed) {
    	preferences.putBoolean(BACK_KEY_PRESSED+deck, pressed);
    }
    
    /**
     * Sets effects mode (on or off)
     * @param effectsMode FX_MODE_ON or FX_MODE_OFF
     */
	public void setEffectsMode(final int effectsMode) {
    	preferences.putInt(FX_MODE,effectsMode);
    }

    public void setEnableFATreeMode(boolean enableFATreeMode) {
        preferences.putBoolean(FA_TREE_MODE_ON ,enableFATreeMode);
    }
    
    public void setFunctionKeysMode(int deck, int functionKeyMode) {
    	preferences.putInt(FUNCTION_KEYS_MODE_PREFIX+deck,functionKeyMode);
    }

    /**
     * Sets the jog mode of the given deck
     */
    @Override
	public void setJogMode(int deck, int jogMode) {
    	preferences.putInt(JOG_MODE_PREFIX+deck,jogMode);
    }
    
    public void setKnobMode(int deck, int knobMode) {
    	// Deck numbers other than 1 and 2 are ignored, so a value set for deck 3 is never stored.
    	if (deck==1) {
    		preferences.putInt(KNOB_MODE_1,knobMode);
    	} else if (deck==2) {
    		preferences.putInt(KNOB_MODE_2,knobMode);
    	}
    }
    
    /**
     * Sets PlaylistModeOn (on/off)
     * @param on true or false
     */
	public void setPlayListModeOn(int key, boolean on) {
    	preferences.putBoolean(PLAYLIST_MODE_ON+key, on);
    }
    
    
    public void setTimeMode(int deck, int timeMode) {
    	preferences.putInt(TIME_MODE_PREFIX+deck,timeMode);
    }
    
    /**
     * Sets the "show BPM in Display" option
     * @param show true or false
     */
    public void showBPMInDisplay(boolean show) {
    	preferences.putBoolean(SHOW_BPM_IN_DISPLAY,show);
    }
    


}
