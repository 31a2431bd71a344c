/*
 * Shows two exclusive radio-button pairs, effects versus alternative and pitch versus volume, each
 * under a caption, stacked in a TableLayout. The constructor builds the layout before
 * bindListeners, because the buttons that bindListeners reads are created there. bindListeners
 * restores each pair from the stored MIDI preferences and only then adds the item listeners, which
 * write each later choice back as mode 0 or 1.
 */
package solvato;

import com.solvato.midi.bome.MidiPreferences_BomeMidiTranslater;

import info.clearthought.layout.TableLayout;
import java.awt.Color;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class ModeSelectorPanel extends PanelBase {

	private AppContext3 settings = AppContext3.getInstance();

	RadioButton effectsButton;

	RadioButton alternativeButton;

	/**
	 * Shared preferences object; the four mode listeners read this field to store the chosen
	 * effects and pitch slider modes.
	 */
	MidiPreferences_BomeMidiTranslater midiPreferences = MidiPreferences_BomeMidiTranslater.getInstance();

	RadioButton volumeButton;

	RadioButton pitchButton3;

	public ModeSelectorPanel() {
		buildLayout();
		bindListeners();
	}

	private void buildLayout() {
		setOpaque(false);
		// One filling column. The rows are preferred height, a 10-pixel gap, then preferred
		// height, using TableLayout's FILL (-1) and PREFERRED (-2) sizes.
		double[][] ds = { { -1 }, { -2, 10, -2 } };
		setLayout(new TableLayout(ds));

		add(createEffectsPanel(), "0,0,c,c");
		add(createPitchPanel(), "0,2,c,c");
	}

	public JPanel createEffectsPanel() {
		JPanel effectsPanel = new JPanel();
		effectsPanel.setOpaque(false);
		double[][] ds_volume = { { -1, -1 }, { -2, -2 } };
		effectsPanel.setLayout(new TableLayout(ds_volume));

		String effectsMode = "Effects Button Mode".toUpperCase();
		InfoLabel effectsModelbl = new InfoLabel(effectsMode);
		effectsModelbl.setFont(ThemeManager.getInstance().fontSmallBold);
		effectsModelbl.setForeground(ThemeManager.colorCream);
		// Constraint 0,0,1,0 spans the caption across columns 0 and 1 of row 0, centered.
		effectsPanel.add(effectsModelbl, "0,0,1,0,c,c");

		// Grouping makes the buttons exclusive, so one click fires a select event on one button
		// and a deselect event on the other; that is why each listener checks isSelected.
		ButtonGroup effectsOptions = new ButtonGroup();

		effectsButton = new RadioButton("Effects".toUpperCase());
		effectsButton.setFont(ThemeManager.getInstance().fontTinyBold);
		effectsButton.setForeground(Color.white);
		// This is only a default; bindListeners replaces it with the stored mode.
		effectsButton.setSelected(true);

		alternativeButton = new RadioButton("Alternative".toUpperCase());
		alternativeButton.setFont(ThemeManager.getInstance().fontTinyBold);
		alternativeButton.setForeground(Color.white);

		effectsOptions.add(effectsButton);
		effectsOptions.add(alternativeButton);

		effectsPanel.add(effectsButton, "0,1,c,c");
		effectsPanel.add(alternativeButton, "1,1,c,c");
		return effectsPanel;
	}

	public JPanel createPitchPanel() {
		JPanel pitchesPanel = new JPanel();
		pitchesPanel.setOpaque(false);
		double[][] ds_pitch = { { -1, -1 }, { -2, -2 } };
		pitchesPanel.setLayout(new TableLayout(ds_pitch));

		String useDb = "Pitch Slider Mode".toUpperCase();
		InfoLabel info = new InfoLabel(useDb);
		info.setFont(ThemeManager.getInstance().fontSmallBold);
		info.setForeground(ThemeManager.colorCream);
		pitchesPanel.add(info, "0,0,1,0,c,c");

		final ButtonGroup pitchOptions = new ButtonGroup();
		pitchButton3 = new RadioButton("Pitch".toUpperCase());
		pitchButton3.setFont(ThemeManager.getInstance().fontTinyBold);
		pitchButton3.setForeground(Color.white);

		pitchButton3.setSelected(true);

		volumeButton = new RadioButton("Volume".toUpperCase());
		volumeButton.setFont(ThemeManager.getInstance().fontTinyBold);
		volumeButton.setForeground(Color.white);

		pitchOptions.add(pitchButton3);
		pitchOptions.add(volumeButton);

		pitchesPanel.add(pitchButton3, "0,1,c,c");
		pitchesPanel.add(volumeButton, "1,1,c,c");

		return pitchesPanel;
	}

	public void bindListeners() {
		// Stored mode 1 selects alternative; any other value falls back to effects.
		if (midiPreferences.getEffectsMode() == 1) {
			alternativeButton.setSelected(true);
		} else {
			effectsButton.setSelected(true);
		}

		// Listeners are attached after the restore, so setting the initial selection does not
		// write the mode back.
		effectsButton.addItemListener(new EffectsModeListener(this));

		alternativeButton.addItemListener(new AlternativeModeListener(this));

		// Mode 1 selects volume; any other value selects pitch.
		if (midiPreferences.getPitchSliderMode() == 1) {
			volumeButton.setSelected(true);
		} else {
			pitchButton3.setSelected(true);
		}

		pitchButton3.addItemListener(new PitchModeListener(this));

		volumeButton.addItemListener(new VolumeModeListener(this));
	}
}
