/*
 * Updates the console's lights when preferences change, picking the work by the changed key; keys
 * other than the two checked here are ignored.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

class PreferenceSyncListener implements PreferenceChangeListener {

    final ConsoleSurface console;

    PreferenceSyncListener(ConsoleSurface console) {
        this.console = console;
    }

    @Override
    public void preferenceChange(PreferenceChangeEvent pce) {
        String key = pce.getKey();

        if (key.equals("sp.change_vinyl_mode")) {
            // While the console controls auto DJ, the vinyl light is forced off instead of showing
            // vinyl mode.
            if (console.preferences.isControlAutoDJ()) {
                console.setLedState(console.vinylModeLed, false);
            } else {
                boolean vinyl = SystemPreferences.getInstance().isVinylMode();
                console.setLedState(console.vinylModeLed, vinyl);
            }
        } else if (key.equals("control_auto_dj")) {
            // When auto DJ control is off, nothing is sent, so the light keeps its last state.
            if (console.preferences.isControlAutoDJ()) {
                // the state of this LED reflects the state of the checkbox
                console.setLedState(console.autoDjLed, console.autoDjCheckbox.isSelected());
            }
        }
    }
}
