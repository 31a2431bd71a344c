/*
 * Stores and reads this controller's settings in the inherited userPreferences store through
 * getters and setters that write straight through. getInstance builds the instance on first use
 * through the private constructor and returns that same object afterwards. Per-deck settings
 * append the deck number to a prefix, so jog mode for deck 2 is "jogmode.2" and the back key for
 * deck 1 is "backkeypressed1". Effects mode, BPM display, FA tree mode and pitch button mode each
 * use one key for all decks. Pitch slider mode also keeps an in-memory copy, which serves as the
 * fallback when its key is unset.
 */
package com.solvato.midi.bome;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.prefs.PreferenceChangeEvent;

public class MidiPreferences_BomeMidiTranslater extends MidiPreferences
{
    public static final String PITCH_BUTTON_MODE_KEY = "pitch_button_mode";

    public static final int   PITCH_BUTTON_MODE_0 = 0;
    public static final int   PITCH_BUTTON_MODE_1 = 1;

    public static final String PLAYLIST_MODE_ON_KEY = "playlist_mode_on";
    public static final String EFFECTS_MODE_KEY = "fx_mode";

    public static final int   EFFECTS_MODE_0 = 0;
    public static final int   EFFECTS_MODE_1 = 1;

    public static final String JOG_MODE_PREFIX = "jogmode.";

    public static final String TIME_MODE_PREFIX = "timemode.";

    public static final String FA_TREE_MODE_ON_KEY = "fa_tree_mode_on";

    public static final String KNOB_MODE_1_KEY = "knob_mode.1";
    public static final String KNOB_MODE_2_KEY = "knob_mode.2";

    public static final String BACK_KEY_PRESSED_PREFIX = "backkeypressed";

    public static final int   BACK_KEY_STATE_0 = 0;
    public static final int   BACK_KEY_STATE_1 = 1;
    public static final int   BACK_KEY_STATE_2 = 2;

    public static final int   BACK_KEY_STATE_DEFAULT = BACK_KEY_STATE_0;    

    public static final int   JOG_MODE_0 = 0;
    public static final int   JOG_MODE_1 = 1;
    public static final int   JOG_MODE_2 = 2;

    public static final String SHOW_BPM_IN_DISPLAY_KEY = "show_bpm_in_display";

    public static final int   SHOW_BPM_IN_DISPLAY_0 = 0;
    public static final int   SHOW_BPM_IN_DISPLAY_1 = 1;   
    
    public static final String FUNCTION_KEYS_MODE_PREFIX = "function_keys_mode.";    

    public static final int   FUNCTION_KEYS_MODE_0 = 0;
    public static final int   FUNCTION_KEYS_MODE_1 = 1;    
    
    private static MidiPreferences_BomeMidiTranslater INSTANCE;

    public static final int   PITCH_SLIDER_MODE_0 = 0;
    public static final int   PITCH_SLIDER_MODE_1 = 1;
    /**
     * Fallback for getPitchSliderMode, updated by setPitchSliderMode; starts as
     * PITCH_SLIDER_MODE_0.
     */
    private int pitchSliderMode = PITCH_SLIDER_MODE_0;
    public static final String PITCH_SLIDER_MODE_KEY  = "psm";

    /**
     * @return the pitchSliderMode
     */
    public int getPitchSliderMode() 
    {
        // Returns the stored mode, or the last value set on this instance when the key is absent.
        return userPreferences.getInt(PITCH_SLIDER_MODE_KEY,pitchSliderMode);
    }

    /**
     * @param pitchSliderMode the pitchSliderMode to set
     */
    public void setPitchSliderMode(int pitchSliderMode) 
    {
        // Setting the field before storing keeps the fallback equal to the value just written.
        this.pitchSliderMode = pitchSliderMode;
        userPreferences.putInt(PITCH_SLIDER_MODE_KEY,pitchSliderMode);
    }
    
    
    /**
     * Synchronized so two threads on first use cannot build separate instances.
     */
    public synchronized static MidiPreferences_BomeMidiTranslater getInstance() 
    {
        if (INSTANCE==null)
        {
            INSTANCE=new MidiPreferences_BomeMidiTranslater();
        }
        return INSTANCE;
    }        
    
    private MidiPreferences_BomeMidiTranslater()
    {
        init();
    }
    
    private void init()
    {
          
    }
    
    @Override
    public void preferenceChange(PreferenceChangeEvent pce) 
    {
    } 

    @Override
    protected void createDefaultPreferences()
    {
        // Writes the current pitch button mode back, storing 0 on a first run and leaving an
        // existing value unchanged.
        this.setPitchButtonMode( this.getPitchButtonMode() );
    }       
    
    public void setPitchButtonMode(int pitchButtonMode)
    {
        userPreferences.putInt(PITCH_BUTTON_MODE_KEY,pitchButtonMode);
    }
    
    public int getPitchButtonMode()
    {
        return userPreferences.getInt(PITCH_BUTTON_MODE_KEY,PITCH_BUTTON_MODE_0);
    }    
 
    public int getEffectsMode()
    {
        // One key for every deck; reads EFFECTS_MODE_0 when unset.
        return userPreferences.getInt(EFFECTS_MODE_KEY, EFFECTS_MODE_0);
    } 

    public int getFunctionKeysMode(int deck)
    {
        return userPreferences.getInt(FUNCTION_KEYS_MODE_PREFIX+deck, FUNCTION_KEYS_MODE_0);
    }    
    
    @Override
    public int getJogMode(int deck) 
    {
        return userPreferences.getInt(JOG_MODE_PREFIX+deck,JOG_MODE_0);
    }
    
    @Override
    protected int getKeyCount()
    {
        return 2;
    }    
    
    public int getKnobMode(int knob) 
    {
        if (knob==1)
        {
            // Knobs 1 and 2 each read their own key and default to 0 when unset.
            return userPreferences.getInt(KNOB_MODE_1_KEY,0);
        }
        else if (knob==2)
        {
            return userPreferences.getInt(KNOB_MODE_2_KEY,0);
        }
        // Reached for any knob number other than 1 or 2, e.g. getKnobMode(3) returns 1 without
        // reading the store.
        return 1;
    }
    
    public int getTimeMode(int deck) 
    {
        // A deck with no stored time mode reads 0, e.g. deck 2 looks up "timemode.2".
        return userPreferences.getInt(TIME_MODE_PREFIX+deck,0);
    }
    
    public boolean isBackKeyPressed(int deck)
    {
        return userPreferences.getBoolean(BACK_KEY_PRESSED_PREFIX+deck,false);
    }
    
    public boolean isEnableFATreeMode()
    {
        return userPreferences.getBoolean(FA_TREE_MODE_ON_KEY,false);
    }
   
    public boolean isPlayListModeOn(int deck)
    {
        return userPreferences.getBoolean(PLAYLIST_MODE_ON_KEY+deck,false);
    }
    
    public boolean isShowBPMInDisplay()
    {
        // One flag for all decks, false until showBPMInDisplay stores a value.
        return userPreferences.getBoolean(SHOW_BPM_IN_DISPLAY_KEY,false);
    }

    public void setBackKeyPressed(int deck, boolean pressed)
    {
        userPreferences.putBoolean(BACK_KEY_PRESSED_PREFIX+deck,pressed);
    }

    public void setEffectsMode(int mode)
    {
        userPreferences.putInt(EFFECTS_MODE_KEY,mode);
    }
    
    public void setEnableFATreeMode(boolean enabled)
    {
        userPreferences.putBoolean(FA_TREE_MODE_ON_KEY,enabled);
    }
    
    public void setFunctionKeysMode(int deck,int mode)
    {
        userPreferences.putInt(FUNCTION_KEYS_MODE_PREFIX+deck,mode);
    }    
    
    @Override
    public void setJogMode(int deck,int mode)
    {
        userPreferences.putInt(JOG_MODE_PREFIX+deck,mode);
    }
    
    public void setKnobMode(int knob,int knobMode)
    {
        // Only knobs 1 and 2 are written; any other number is ignored, so getKnobMode keeps
        // returning 1 for it.
        if (knob==1)
        {
            userPreferences.putInt(KNOB_MODE_1_KEY,knobMode);
        }
        else if (knob==2)
        {
            userPreferences.putInt(KNOB_MODE_2_KEY,knobMode);
        }
    }
    
    public void setPlayListModeOn(int deck,boolean enabled)
    {
        // Deck number is appended without a separator, e.g. deck 1 writes "playlist_mode_on1".
        userPreferences.putBoolean(PLAYLIST_MODE_ON_KEY+deck,enabled);
    }
    
    public void setTimeMode(int deck, int mode)
    {
        userPreferences.putInt(TIME_MODE_PREFIX+deck,mode);
    }
    
    public void showBPMInDisplay(boolean show)
    {
        userPreferences.putBoolean(SHOW_BPM_IN_DISPLAY_KEY,show);
    }
}
