/*
 * Watches preference changes and refreshes controller state for deck 1 or 2. A knob mode key
 * updates the knob mode, a function keys key updates the function keys, and a jogmode key
 * refreshes the jog LED. The number after the dot picks the deck; any other key is ignored.
 */
package solvato;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

class MidiModePreferenceListener implements PreferenceChangeListener {
    final DenonHC4500Controller controller;

    MidiModePreferenceListener(DenonHC4500Controller controller) {
        this.controller = controller;
    }

    public void preferenceChange(PreferenceChangeEvent evt) {
        String key = evt.getKey();
        if (key.equals("knob_mode.1")) {
            controller.updateKnobMode(1);
        } else if (key.equals("knob_mode.2")) {
            controller.updateKnobMode(2);
        } else if (key.equals("function_keys_mode.1")) {
            controller.updateFunctionKeys(1);
        } else if (key.equals("function_keys_mode.2")) {
            controller.updateFunctionKeys(2);
        } else if (key.equals("jogmode.1")) {
            controller.refreshJogLed(1);
        } else if (key.equals("jogmode.2")) {
            controller.refreshJogLed(2);
        }
    }
}
