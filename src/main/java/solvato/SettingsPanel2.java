/*
 * Adds nothing to SettingsPanel; its constructor only runs the parent's, which makes the panel
 * non-opaque.
 */
package solvato;

/**
 * Settings panel of a MIDI device that builds its controls in its own constructor; the same
 * steps as SettingsPanel.
 */
public abstract class SettingsPanel2 extends SettingsPanel {

    public SettingsPanel2() {
        super();
    }
}
