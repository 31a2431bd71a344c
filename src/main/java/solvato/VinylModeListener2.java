/*
 * Receives every change of the system preferences once MidiSamplerController registers it, and
 * tests each changed key against "sp.change_vinyl_mode".
 */
package solvato;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

//listen for preference changes

class VinylModeListener2 implements PreferenceChangeListener
{
    final MidiSamplerController outerClass;

          VinylModeListener2(MidiSamplerController outerClass)
    {
        this.outerClass = outerClass;
    }

    public void preferenceChange(PreferenceChangeEvent pce)
    {
    	// The comparison is exact and case-sensitive.
    	if ( pce.getKey().equals("sp.change_vinyl_mode") )
    	{
    	}
    }
}
