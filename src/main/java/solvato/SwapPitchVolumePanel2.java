/*
 * Settings panel with one check box for the swap pitch/volume preference: reload and refresh copy
 * the stored value into the box, and save writes the box back to the preferences. The box's label
 * comes from the config path given in buildLayout.
 */
package solvato;

import com.solvato.midi.reloop.MidiPreferences_Reloop;

import info.clearthought.layout.TableLayout;
import java.awt.Point;

import javax.swing.BorderFactory;

/** Panel which displays and handles the swap pitch/volume preference. */
public class SwapPitchVolumePanel2 extends SettingsPanel2 {
	
	/**
	 * Field initialisers run before the constructor body, so both are set when buildLayout and the
	 * load and save methods use them.
	 */
	private ConfigReader preferences = ConfigReader.getInstance();
	private MidiPreferences_Reloop midiPreferences = MidiPreferences_Reloop.getInstance();
	
	public static SwapPitchVolumePanel2 instance;

    private CheckBox swapCheckBox;


    public static void main(String[] args)  {
       // Launching this class on its own shows the pitch range dialog at screen point (100, 100).
       PitchRangeDialog.getInstance().showAtPoint(true, new Point(100, 100));
    }

    /** Creates a new instance of this class. */
    public SwapPitchVolumePanel2() {
        buildLayout();
    }

    protected void buildLayout() {
        // One column and one row, both at preferred size in TableLayout.
        double[][] sizes = {{-2.0}, {-2.0}};
        setLayout(new TableLayout(sizes));
        setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

        swapCheckBox = new CheckBox();
        preferences.applyText(swapCheckBox, "setup/midi/device[@id='hercules']/jlabel[@id='swap_pitch_volume']");
        add(swapCheckBox, "0,0");
    }

    @Override
    public void refresh() {
        // Only refresh guards against a missing box; loadFromPreferences and saveToPreferences
        // expect buildLayout to have run.
        if (swapCheckBox != null) {
                swapCheckBox.setSelected(midiPreferences.isSwapPitchVolume());
        }
    }

    @Override
    public void reload() {
		loadFromPreferences();
    }
    
    @Override
    public void save() {
		saveToPreferences();
    }

    @Override
    public void loadFromPreferences() {
        swapCheckBox.setSelected(midiPreferences.isSwapPitchVolume());
    }

    @Override
    public void saveToPreferences() {
    	midiPreferences.setSwapPitchVolume(swapCheckBox.isSelected());
    }
}
