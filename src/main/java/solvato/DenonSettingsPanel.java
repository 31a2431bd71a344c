/*
 * Three check boxes are built once in the constructor and labeled from the config through
 * ConfigReader. The preferences object is the singleton fetched at construction. init() and
 * cancel() both reload the boxes from the stored preferences, so cancel throws away unsaved
 * clicks, and apply() writes all three values back.
 */
package solvato;

import com.solvato.midi.denon.hc4500.MidiPreferences_DenonHC4500;

import net.miginfocom.swing.MigLayout;

/**
 * Settings of the two-deck controller with the LCD display: check boxes for the file archive tree mode, the wishlist mode and
 * the BPM in the controller's display.
 */
public class DenonSettingsPanel extends SettingsPanel {
	private MidiPreferences_DenonHC4500 denonPrefs = null;
	private ColoredCheckBox faTreeModeBox;
	private ColoredCheckBox wishlistModeBox;
	private ColoredCheckBox bpmInDisplayBox;

	public DenonSettingsPanel() {
		denonPrefs = MidiPreferences_DenonHC4500.getInstance();
		buildLayout();
	}

	private void buildLayout() {
		// A single column with one row per box; wrap 1 puts each added box on its own line.
		setLayout(new MigLayout("insets 0, wrap 1", "[]", "[][][]"));
		faTreeModeBox = new ColoredCheckBox("File archive tree mode");
		ConfigReader.getInstance().localize(faTreeModeBox, "setup/midi/device[@id='denon']/jlabel[@id='fa_tree_mode']");
		wishlistModeBox = new ColoredCheckBox("Wishlist mode");
		ConfigReader.getInstance().localize(wishlistModeBox, "setup/midi/device[@id='denon']/jlabel[@id='wishlist_mode']");
		bpmInDisplayBox = new ColoredCheckBox("Show BPM in display");
		ConfigReader.getInstance().localize(bpmInDisplayBox, "setup/midi/device[@id='denon']/jlabel[@id='bpm_in_display']");
		add(faTreeModeBox, "");
		add(wishlistModeBox, "");
		add(bpmInDisplayBox, "");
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
		faTreeModeBox.setSelected(denonPrefs.isEnableFATreeMode());
		wishlistModeBox.setSelected(denonPrefs.isEnableWishlistMode());
		bpmInDisplayBox.setSelected(denonPrefs.isShowBPMInDisplay());
	}

	@Override
	public void storeValues() {
		denonPrefs.setEnableFATreeMode(faTreeModeBox.isSelected());
		denonPrefs.setEnableWishlistMode(wishlistModeBox.isSelected());
		denonPrefs.showBPMInDisplay(bpmInDisplayBox.isSelected());
	}
}
