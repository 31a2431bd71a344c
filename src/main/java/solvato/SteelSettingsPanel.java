/*
 * Adds nothing to SwapPitchVolumePanel; its constructor only calls the base constructor.
 */
package solvato;

/**
 * Settings panel of the Hercules Steel console: like the other Hercules consoles, the choice to
 * swap the pitch and volume controls.
 */
public class SteelSettingsPanel extends SwapPitchVolumePanel {

    public SteelSettingsPanel() {
        super();
    }
}
