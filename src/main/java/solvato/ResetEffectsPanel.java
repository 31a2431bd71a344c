/*
 * Settings panel with one checkbox mirroring the reset-effects flag held in
 * MidiPreferences_Denon_DNSC2000. init and cancel copy the stored flag into the box, and apply
 * writes the box back to the preferences.
 */
package solvato;

import com.solvato.midi.denon.sc2000.MidiPreferences_Denon_DNSC2000;

import net.miginfocom.swing.MigLayout;

public class ResetEffectsPanel extends SettingsPanel {

	private ConfigReader config = ConfigReader.getInstance();
	private MidiPreferences_Denon_DNSC2000 denonPrefs = null;
	private ColoredCheckBox resetEffectsBox;

	public ResetEffectsPanel() {
		// The preferences are fetched before the layout is built; the checkbox only receives its
		// value when init runs.
		denonPrefs = MidiPreferences_Denon_DNSC2000.getInstance();
		buildLayout();
	}

	private void buildLayout() {
		setLayout(new MigLayout("insets 0", "[]", "[]"));
		resetEffectsBox = new ColoredCheckBox("Reset Effects Knobs");
		// The label text is replaced from the configuration entry at this path, which is keyed by
		// device id and label id.
		ConfigReader.getInstance().localize(
				resetEffectsBox,
				"setup/midi/device[@id='denon']/jlabel[@id='reset_effects']");
		add(resetEffectsBox, "");
	}

	@Override
	public void init() {
		loadValues();
	}

	@Override
	public void apply() {
		storeValues();
	}

	@Override
	public void cancel() {
		loadValues();
	}

	@Override
	public void loadValues() {
		resetEffectsBox.setSelected(denonPrefs.isUseResetEffectsFunction());
	}

	@Override
	public void storeValues() {
		denonPrefs.setUseResetEffectsFunction(resetEffectsBox.isSelected());
	}
}
