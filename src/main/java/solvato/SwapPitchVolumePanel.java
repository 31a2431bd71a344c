/*
 * Settings panel with one check box that mirrors the swap-pitch/volume preference in
 * MidiPreferences_HerculesConsole. loadSettings and readPreference copy the preference into the
 * box, and saveSettings and writePreference copy the box back into the preference. The box is
 * created in the constructor, so these methods work once the panel exists.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import net.miginfocom.swing.MigLayout;

public class SwapPitchVolumePanel extends SettingsPanel {
    private ConfigReader bundle = ConfigReader.getInstance();
    private MidiPreferences_HerculesConsole prefs = MidiPreferences_HerculesConsole.getInstance();
    public static SwapPitchVolumePanel instance;
    private ColoredCheckBox swapBox;

    public SwapPitchVolumePanel() {
        buildUi();
    }

    protected void buildUi() {
        setLayout(new MigLayout("ins 5, fill", "[]", "[]"));
        this.swapBox = new ColoredCheckBox("Swap pitch/volume");
        ConfigReader configReader = this.bundle;
        // The label is looked up in the config bundle under this key; the English text given to
        // the constructor is the starting label.
        configReader.localize(this.swapBox, "setup/midi/device[@id='hercules']/jlabel[@id='swap_pitch_volume']");
        add(this.swapBox, "");
    }

    @Override
    public void refreshSwapBox() {
        // Does nothing until buildUi has created the box.
        if (this.swapBox != null) {
            this.swapBox.setSelected(this.prefs.isSwapPitchVolume());
        }
    }

    @Override
    public void loadSettings() {
        readPreference();
    }

    @Override
    public void saveSettings() {
        writePreference();
    }

    @Override
    public void readPreference() {
        this.swapBox.setSelected(this.prefs.isSwapPitchVolume());
    }

    @Override
    public void writePreference() {
        this.prefs.setSwapPitchVolume(this.swapBox.isSelected());
    }
}
