/*
 * Listens for preference changes and reapplies the matching mode on the controller: knob mode,
 * function-keys mode or jog mode, for channel 1 or 2 as given by the key's suffix. Any other key
 * is ignored.
 */
package solvato;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

class ModePreferenceListener implements PreferenceChangeListener {
    final DenonMixerController controller;

    ModePreferenceListener(DenonMixerController controller) {
        this.controller = controller;
    }

    public void preferenceChange(PreferenceChangeEvent evt) {
        String key = evt.getKey();
        // Keys are matched exactly, so "knob_mode.2" calls applyKnobMode(2).
        if (key.equals("knob_mode.1")) {
            controller.applyKnobMode(1);
        } else if (key.equals("knob_mode.2")) {
            controller.applyKnobMode(2);
        } else if (key.equals("function_keys_mode.1")) {
            controller.applyFunctionKeysMode(1);
        } else if (key.equals("function_keys_mode.2")) {
            controller.applyFunctionKeysMode(2);
        } else if (key.equals("jogmode.1")) {
            controller.applyJogMode(1);
        } else if (key.equals("jogmode.2")) {
            controller.applyJogMode(2);
        }
    }
}
