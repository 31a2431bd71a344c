/*
 * Keeps the controller's vinyl mode LED in step with the vinyl preference: on a change to the
 * sp.change_vinyl_mode key it reads the current setting and lights or darkens the LED, and it
 * ignores other keys.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

class VinylModePreferenceListener implements PreferenceChangeListener {
    final LoopRangeMidiReceiver controller;

    VinylModePreferenceListener(LoopRangeMidiReceiver controller) {
        this.controller = controller;
    }

    public void preferenceChange(PreferenceChangeEvent event) {
        if(event.getKey().equals("sp.change_vinyl_mode")) {
            boolean vinylMode = SystemPreferences.getInstance().isVinylMode();
            this.controller.setLed(this.controller.vinylModeLed, vinylMode);
        }

    }
}
