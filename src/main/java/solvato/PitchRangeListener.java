/*
 * Refreshes the pitch-range LEDs for deck 1 or 2 when the "audio.pitch_range.1" or
 * "audio.pitch_range.2" preference changes; every other key is ignored.
 */
package solvato;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

class PitchRangeListener implements PreferenceChangeListener {
    final DeckController owner;

    PitchRangeListener(DeckController owner) {
        this.owner = owner;
    }

    public void preferenceChange(PreferenceChangeEvent evt) {
        if (evt.getKey().equals("audio.pitch_range.1")) {
            owner.updatePitchRangeLeds(1);
        }
        else if (evt.getKey().equals("audio.pitch_range.2")) {
            owner.updatePitchRangeLeds(2);
        }
    }
}
