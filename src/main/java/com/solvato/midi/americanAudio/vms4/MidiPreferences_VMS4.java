/*
 * Holds a single boolean setting for this controller in the inherited userPreferences store,
 * reached through getInstance, which creates one instance on first use and returns it afterwards.
 * The getter and setter share the "disable_crossfader" key, which reads as true while nothing has
 * been stored.
 */
package com.solvato.midi.americanAudio.vms4;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.prefs.PreferenceChangeEvent;

public class MidiPreferences_VMS4 extends MidiPreferences
{

    private static MidiPreferences_VMS4 INSTANCE;
    
    public static final String DISABLE_CROSSFADER_KEY = "disable_crossfader";

    private MidiPreferences_VMS4()  
    {
        init();
    }

    public synchronized static MidiPreferences_VMS4 getInstance()
    {
        if (INSTANCE==null)
        {
            INSTANCE=new MidiPreferences_VMS4();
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
        // Writes back the current value, so a first run stores true and an existing value stays as
        // it was.
        this.setDisableMixerControls(this.isDisableMixerControls() );
    }        
    
    public boolean isDisableMixerControls()
    {
        return userPreferences.getBoolean(DISABLE_CROSSFADER_KEY,true);
    }
    
    public void setDisableMixerControls(boolean disable)
    {
        userPreferences.putBoolean(DISABLE_CROSSFADER_KEY, disable);
    }
}
