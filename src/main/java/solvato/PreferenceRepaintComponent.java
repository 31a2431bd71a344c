/*
 * A transparent component that registers itself with the system preferences when it is built. It
 * repaints on every preference change, whichever key changed.
 */
package solvato;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.JComponent;

import com.solvato.preferences.SystemPreferences;

/**
 * A component that paints preference values: it repaints whenever a preference changes.
 */
public class PreferenceRepaintComponent extends JComponent implements PreferenceChangeListener {

    public PreferenceRepaintComponent() {
        super();
        setOpaque(false);
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
    }

    public void preferenceChange(PreferenceChangeEvent evt) {
        repaint();
    }
}
