package solvato;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

/**
 * Refreshes the effect leds when the reset-effects option changes.
 */
class ResetEffectsPrefListener implements PreferenceChangeListener {

    final DenonSc2000Controller controller;

    ResetEffectsPrefListener(DenonSc2000Controller controller) {
        this.controller = controller;
    }

    /**
     * A preferences entry has changed.
     * @param evt the change event
     */
    public void preferenceChange(PreferenceChangeEvent evt) {
        // Only this key matters; refreshEffectLeds rereads the preference and redraws the effect LEDs
        // of both decks.
        if(evt.getKey().equals("use_reset_effects_function")){
            controller.refreshEffectLeds(1);
            controller.refreshEffectLeds(2);
        }
    }
}
