/*
 * Keeps two boolean settings for this controller in the inherited userPreferences store, with
 * getInstance creating one instance on first use and returning it afterwards. Each getter supplies
 * its own default for an unset key: false for using the pitch bend buttons and true for the EQ
 * order. setChangePitchBendValue and isUsePitchBendButtonsForPitchValue read and write the same
 * key despite their differing names.
 */
package com.solvato.midi.behringer.bcd2000;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.prefs.PreferenceChangeEvent;

public class MidiPreferences_BCD2000 extends MidiPreferences
{

    public static final String USE_PITCH_BEND_BUTTONS_FOR_PITCH_VALUE_KEY = "use_pitch_bend_buttons_for_pitch_value";
    public static final String USE_SOLVATO_EQ_ORDER_KEY = "use_solvato_eq_order";

    private static MidiPreferences_BCD2000 INSTANCE;

    private MidiPreferences_BCD2000()
    {
        init();
    }

    public synchronized static MidiPreferences_BCD2000 getInstance()
    {
        if (INSTANCE==null)
        {
            INSTANCE=new MidiPreferences_BCD2000();
        }
        return INSTANCE;
    }

    private void init()
    {
        
    }

    @Override
    protected int getKeyCount()
    {
        return 1;
    }
    
    @Override
    public void preferenceChange(PreferenceChangeEvent pce)
    {
    } //preferenceChange(PreferenceChangeEvent pce)      
    
    @Override
    protected void createDefaultPreferences()
    {
        // Stores the current pitch bend setting back (false on a first run); the EQ order key is
        // not written here and keeps reading as true until it is set.
        this.setChangePitchBendValue(this.isUsePitchBendButtonsForPitchValue() );
    }        
    
    public boolean isUsePitchBendButtonsForPitchValue()
    {
        return userPreferences.getBoolean(USE_PITCH_BEND_BUTTONS_FOR_PITCH_VALUE_KEY,false);
    }
    
    public void setChangePitchBendValue(boolean changeValue)
    {
        userPreferences.putBoolean(USE_PITCH_BEND_BUTTONS_FOR_PITCH_VALUE_KEY, changeValue);
    }
    
    public void setUseSolvaToEqOrder(boolean order)
    {
        userPreferences.putBoolean(USE_SOLVATO_EQ_ORDER_KEY, order);
    }
    
    public boolean isUseSolvaToEQOrder()
    {
        return userPreferences.getBoolean(USE_SOLVATO_EQ_ORDER_KEY,true);
    }
}
