/*
 * Builds a transparent panel that stacks the panels returned by createEqPanel and
 * createMidiModePanel in one vertical, zero-inset MigLayout column, each stretched to the full
 * width.
 */
package solvato;

import net.miginfocom.swing.MigLayout;

public class ConsolePanel extends MidiPanel {
	private ConfigReader settings = ConfigReader.getInstance();

	private ActionButton pitchSlider;
	private KnobWidget leftKnob;
	private KnobWidget centerKnob;
	private KnobWidget rightKnob;

	public ConsolePanel() {
		buildLayout();
	}
	
	private void buildLayout() {
		setOpaque(false);
		setLayout(new MigLayout("ins 0, flowy", "[]", "[]"));
		
		add(createEqPanel(), "growx");
		add(createMidiModePanel(), "growx");
	}
}
