/*
 * Settings panel that edits the jog wheel pitch offset stored in the EKS XP10 MIDI preferences
 * through one spinner. The constructor builds the layout once. refresh, reset and loadSettings
 * copy the stored offset into the spinner, and apply writes the spinner value back through
 * saveSettings.
 */
package solvato;

import com.solvato.midi.eksxp10.MidiPreferences_EKS_XP10;

import info.clearthought.layout.TableLayout;
import java.util.logging.Logger;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class PitchOffsetPanel extends SettingsPanel2 {

    private AppContext3 bundle;
    private MidiPreferences_EKS_XP10 midiPreferences;
    private Logger logger = Logger.getLogger(getClass().getName());

    public static PitchOffsetPanel instance;
    private CheckBox checkBox;
    private JSpinner offsetSpinner;

    /**
     * Creates the PitchOffsetPanel.
     */
    public PitchOffsetPanel() {
        this.bundle = AppContext3.getInstance();
        this.midiPreferences = MidiPreferences_EKS_XP10.getInstance();
        buildLayout();
    }

    protected void buildLayout() {
        // Two columns and one row, all -2.0 (TableLayout's preferred size); the label goes in
        // column 0 and the spinner in column 1.
        double[][] size = new double[][]{{-2.0, -2.0}, {-2.0}};
        TableLayout tl = new TableLayout(size);
        tl.setHGap(5);
        setLayout(tl);
        // Allows 0.0 to 50.0 in steps of 0.1, starting at the stored offset.
        SpinnerNumberModel model = new SpinnerNumberModel(midiPreferences.getJogwheelPitchOffset(), 0.0, 50.00, 0.1);
        offsetSpinner = new JSpinner();
        offsetSpinner.setModel(model);
        offsetSpinner.setValue(midiPreferences.getJogwheelPitchOffset());
        add(offsetSpinner, "1,0");
        add(new InfoLabel(bundle.getString("setup/midi/device[@id='eks']/jlabel[@id='jogwheel_offset']/label")), "0,0");
    }

    @Override
    public void refresh() {
        // Skips the copy while the spinner has not been created yet.
        if (offsetSpinner != null) {
            offsetSpinner.setValue(midiPreferences.getJogwheelPitchOffset());
        }
    }

    @Override
    public void reset() {
        loadSettings();
    }

    @Override
    public void apply() {
        saveSettings();
    }

    @Override
    public void loadSettings() {
        offsetSpinner.setValue(midiPreferences.getJogwheelPitchOffset());
    }

    @Override
    public void saveSettings() {
        // Read as a Double, matching the double-based model made in buildLayout.
        midiPreferences.setJoghweelPitchOffset((Double) offsetSpinner.getValue());
    }
}
