/*
 * Settings page for the console's jog-wheel pitch bend: two percentage spinners, a checkbox
 * enabling the speed offset, and a radio button that lets the scratch button drive the Auto-DJ.
 * Widgets are built once in the constructor and then filled from or written to the console
 * preferences singleton. Both reload and revert re-read the stored values, which discards
 * unapplied edits, while apply writes the current widget state back. The radio button's label and
 * settings come from AppContext3 through a configuration path.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import java.awt.Point;

import javax.swing.SpinnerNumberModel;

import net.miginfocom.swing.MigLayout;

public class JogwheelSettingsPanel extends SettingsPanel2 {
	private AppContext3 config = AppContext3.getInstance();
	private MidiPreferences_HerculesConsole midiPreferences = MidiPreferences_HerculesConsole
			.getInstance();
	public static JogwheelSettingsPanel instance;
	private CheckBox pendingCheck;
	private NumberSpinner offsetSpinner;
	private NumberSpinner speedOffsetSpinner;
	private CheckBox speedOffsetCheck;
	private RadioButton scratchAutoDjCheck;

	public JogwheelSettingsPanel() {
		buildLayout();
	}

	/**
	 * Shows the pitch range dialog at (100, 100); it does not create this panel itself.
	 */
	public static void main(String[] args) {
		PitchRangeDialog.getInstance().showAtPoint(true, new Point(100, 100));
	}

	protected void buildLayout() {
		this.setLayout(new MigLayout("flowx", "", ""));

		this.add(new InfoLabel("Jogwheel Pitch Bend Offset (%)"));
		// SpinnerNumberModel allows 0 to 100 in steps of 1 and throws IllegalArgumentException
		// when the stored offset lies outside that range, so an out-of-range preference stops the
		// panel from being built.
		offsetSpinner = new NumberSpinner(new SpinnerNumberModel(
				MidiPreferences_HerculesConsole.getInstance()
						.getJogwheelPitchingOffset(), 0, 100, 1));
		this.add(offsetSpinner, "wrap");

		speedOffsetCheck = new CheckBox("Use Speed Offset");
		speedOffsetCheck.setSelected(MidiPreferences_HerculesConsole
				.getInstance().isUseJogwheelPitchingSpeedOffset());
		this.add(speedOffsetCheck, "wrap,span 2 0");

		this.add(new InfoLabel("Jogwheel Pitch Bend Speed Offset (%)"), "");
		// Same 0 to 100 range applies to the speed offset.
		speedOffsetSpinner = new NumberSpinner(new SpinnerNumberModel(
				MidiPreferences_HerculesConsole.getInstance()
						.getJogwheelPitchingSpeedOffset(), 0, 100, 1));
		this.add(speedOffsetSpinner, "wrap");

		scratchAutoDjCheck = new RadioButton(
				"use Scratchbutton to control the Auto-DJ");
		AppContext3
				.getInstance()
				.configure(
						scratchAutoDjCheck,
						"setup/midi/device[@id='hercules']/device[@id='rmx']/jradiobutton[@id='scratch_autoDJ']");
		scratchAutoDjCheck.setOpaque(false);
		this.add(scratchAutoDjCheck, "");

	}

	@Override
	public void reload() {
		if (pendingCheck != null) {
		}
		loadFromPreferences();
	}

	@Override
	public void revert() {
		loadFromPreferences();
	}

	@Override
	public void apply() {
		saveToPreferences();
	}

	@Override
	public void loadFromPreferences() {
		// Every value is taken straight from the preferences, so anything typed but not applied is
		// overwritten.
		offsetSpinner.setValue(MidiPreferences_HerculesConsole.getInstance()
				.getJogwheelPitchingOffset());
		speedOffsetSpinner.setValue(MidiPreferences_HerculesConsole
				.getInstance().getJogwheelPitchingSpeedOffset());
		speedOffsetCheck
				.setSelected(MidiPreferences_HerculesConsole.getInstance()
						.isUseJogwheelPitchingSpeedOffset());
		scratchAutoDjCheck.setSelected(midiPreferences
				.isUseScratchButtonForAutoDJ());
	}

	@Override
	public void saveToPreferences() {
		MidiPreferences_HerculesConsole.getInstance()
				.setJogwheelPitchingOffset(offsetSpinner.getIntValue());
		MidiPreferences_HerculesConsole.getInstance()
				.setJogwheelPitchingSpeedOffset(speedOffsetSpinner.getIntValue());
		MidiPreferences_HerculesConsole.getInstance()
				.setUseJogwheelPitchingSpeedOffset(speedOffsetCheck.isSelected());
		midiPreferences.useScratchButtonForAutoDJ(scratchAutoDjCheck
				.isSelected());
	}

}
