/*
 * Transparent console panel that stacks an EQ/effects mode switch above the inherited MIDI mode
 * panel, with a playlist switch that other code can build on request. Labels and tooltips come
 * from ConfigReader keys, and the mode switch starts from the Reloop preferences. Each pair of
 * buttons shares a ButtonGroup, so only one button of a pair stays selected. The two item
 * listeners write the chosen mode to MixerControllerMapping, and the select methods let other code
 * change the selection; in the mode pair, such a change reaches those listeners too.
 */
package solvato;

import com.solvato.midi.reloop.MidiPreferences_Reloop;

import info.clearthought.layout.TableLayout;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class MiddleConsolePanel extends MidiPanel {

	private ConfigReader translator;

	private KnobWidget playlist1Button;

	private KnobWidget playlist2Button;

	private KnobWidget specialEffectsButton;

	private KnobWidget eqButton3;

	public MiddleConsolePanel() {
		super();
		// Must be set before buildPanel, because createEqPanel reads its labels through it.
		translator = ConfigReader.getInstance();
		buildPanel();

	}

	private void buildPanel() {
		setOpaque(false);
		double gap = 2;
		double fill[] = { TableLayout.FILL };
		// The rows are preferred height, a 2 pixel gap and preferred height, so the two panels go
		// into rows 0 and 2.
		double row[] = { TableLayout.PREFERRED, gap, TableLayout.PREFERRED };
		double data[][] = { fill, row };
		setLayout(new TableLayout(data));
		add(createEqPanel(), "0,0");
		add(createMidiModePanel(), "0,2");
	}

	/**
	 * The playlist buttons exist only after this runs, and selectPlaylist with 1 or 2 dereferences
	 * them, so calling it earlier throws NullPointerException. Playlist 1 starts selected.
	 */
	public JPanel buildPlaylistPanel() {
		JPanel panel = new ThemedPanel3(this);
		panel.setBackground(ThemeManager.colorTableHeaderBg);
		panel.setOpaque(true);
		double column[] = { TableLayout.FILL, TableLayout.FILL };
		double row[] = { TableLayout.PREFERRED };
		double data[][] = { column, row };
		panel.setLayout(new TableLayout(data));
		String key = "middleconsole/midipanel/device[@id='hercules']/jlabel[@id='playlist_focus']/label";

		String laber = translator.getString(key);
		panel.setBorder(new AntialiasedTitledBorder(BorderFactory.createEtchedBorder(), laber.toUpperCase(),
				TitledBorder.CENTER, TitledBorder.TOP, ThemeManager.getInstance().fontTinyBold,
				ThemeManager.colorHeadlineFg));
		ButtonGroup modeGroup = new ButtonGroup();
		playlist1Button = new KnobWidget("Playlist 1".toUpperCase());
		playlist1Button.setSelected(true);
		playlist2Button = new KnobWidget("Playlist 2".toUpperCase());
		modeGroup.add(playlist1Button);
		modeGroup.add(playlist2Button);
		panel.add(playlist1Button, "0,0");
		panel.add(playlist2Button, "1,0");
		return panel;
	}

	@Override
	protected JPanel createEqPanel() {
		MidiPreferences_Reloop preferences = MidiPreferences_Reloop.getInstance();
		JPanel panel = new EqFxPanel(this);
		String key = "middleconsole/midipanel/device[@id='hercules']/jlabel[@id='eq_fx']/label";
		String laber = translator.getString(key);
		panel.setBorder(new AntialiasedTitledBorder(BorderFactory.createEtchedBorder(), laber.toUpperCase(),
				TitledBorder.CENTER, TitledBorder.TOP, ThemeManager.getInstance().fontTinyBold,
				ThemeManager.colorHeadlineFg));
		panel.setBackground(ThemeManager.colorTableHeaderBg);
		panel.setOpaque(true);
		double column[] = { TableLayout.FILL, TableLayout.FILL };
		double row[] = { TableLayout.PREFERRED };
		double data[][] = { column, row };
		TableLayout layout = new TableLayout(data);
		layout.setHGap(TableLayout.LEFT);
		panel.setLayout(layout);

		ButtonGroup modeGroup = new ButtonGroup();
		eqButton3 = new KnobWidget(translator
				.getString("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='eq']/label"));
		eqButton3.setToolTipText(translator
				.getString("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='eq']/tt"));
		eqButton3.addItemListener(new EqModeListener(this));
		// The EQ listener is attached before this call, so starting in EQ mode already calls
		// setEqMode2(0). The effects button below gets its listener only after its initial
		// selection is set.
		eqButton3.setSelected(preferences.isEqMode());
		panel.add(eqButton3, "0,0");
		modeGroup.add(eqButton3);
		specialEffectsButton = new KnobWidget(
				translator
						.getString("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='specialeffects']/label"));
		specialEffectsButton.setToolTipText(translator
				.getString("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='specialeffects']/tt"));
		specialEffectsButton.setSelected(!preferences.isEqMode());
		specialEffectsButton.addItemListener(new SpecialEffectsListener(this));
		panel.add(specialEffectsButton, "1,0");
		modeGroup.add(specialEffectsButton);
		return panel;
	}

	/**
	 * Only 1 and 2 select a button; any other index is ignored.
	 */
	public void selectPlaylist(final int index) {
		if (index == 1)
			playlist1Button.setSelected(true);
		else if (index == 2)
			playlist2Button.setSelected(true);
	}

	/**
	 * Selecting through the group deselects the other mode button, and the item listeners of both
	 * buttons may then run.
	 */
	public void selectSpecialEffects() {
		specialEffectsButton.setSelected(true);
	}

	public void selectEq() {
		eqButton3.setSelected(true);
	}
}
