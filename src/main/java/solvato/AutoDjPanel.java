/*
 * Settings panel with a single checkbox that mirrors the DJ2GO auto-DJ preference. load and
 * refresh copy the stored flag into the checkbox through updateView, and save copies the checkbox
 * back through updateModel and then tells the preferences object that it changed. The constructor
 * fetches the translator and preferences singletons before buildLayout, because buildLayout needs
 * the translator for the checkbox label.
 */
package solvato;

import com.solvato.midi.numark.dj2go.MidiPreferences_Numark_DJ2GO;

import info.clearthought.layout.TableLayout;
import javax.swing.BorderFactory;

public class AutoDjPanel extends SettingsPanel {

	private ConfigReader translator;

	private MidiPreferences_Numark_DJ2GO midiPreferences;

	private ColoredCheckBox autoDjCheckBox;

	public AutoDjPanel() {
		super();
		translator = ConfigReader.getInstance();
		midiPreferences = MidiPreferences_Numark_DJ2GO.getInstance();
		buildLayout();
	}

	protected void buildLayout() {
		double[][] size = new double[][] { { TableLayout.PREFERRED }, { TableLayout.PREFERRED } };
		setLayout(new TableLayout(size));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		autoDjCheckBox = new ColoredCheckBox();
		translator.translate(autoDjCheckBox, "setup/midi/" + "device[@id='numark']"
				+ "/device[@id='dj2go']" + "/jlabel[@id='control_autodj']");
		add(autoDjCheckBox, "0,0");
	}

	@Override
	public void load() {
		updateView();
	}

	@Override
	public void refresh() {
		updateView();
	}

	@Override
	public void save() {
		updateModel();
		// Runs after updateModel, so anything that reacts to the change already sees the new flag.
		midiPreferences.preferencesChanged();
	}

	@Override
	public void updateView() {
		autoDjCheckBox.setSelected(midiPreferences.isControlAutoDJ());
	}

	@Override
	public void updateModel() {
		midiPreferences.setControlAutoDJ(autoDjCheckBox.isSelected());
	}
}
