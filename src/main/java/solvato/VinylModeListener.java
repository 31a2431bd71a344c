/*
 * Listens for preference changes on behalf of a MidiPadController, whose constructor registers it
 * with SystemPreferences; it keeps the controller and checks the changed key against the vinyl
 * mode key.
 */
package solvato;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

class VinylModeListener
    implements PreferenceChangeListener {

    final MidiPadController controller;
    VinylModeListener(MidiPadController midi)
    {
        controller = midi;
    }

    public void preferenceChange(PreferenceChangeEvent preferencechangeevent)
    {
        if(preferencechangeevent.getKey().equals("sp.change_vinyl_mode"))
            return;
        else
            return;
    }
}
