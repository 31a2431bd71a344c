/*
 * Swing panel with three titled sections stacked vertically: the effects button mode (FX or Alt),
 * the pitch slider mode (Pitch or Vol) and a scratch sensitivity spinner. The constructor builds
 * the layout first, because that step creates the buttons. It then calls initListeners, which sets
 * each button pair from the stored preferences and only afterwards attaches listeners. The four
 * listener classes get this panel as owner, read its package-private buttons and prefs, and write
 * mode 0 or 1 back to that preference store when their button becomes selected.
 */
package solvato;

import com.solvato.midi.denon.hc4500.MidiPreferences_DenonHC4500;

import java.awt.Color;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/**
 * This panel switches between the different slider modes and fx button modes.
 */
public class ControlPanel extends PanelBase {

	private AppContext3 settings = AppContext3.getInstance();

	RadioButton fxButton2;
	RadioButton altButton;
	MidiPreferences_DenonHC4500 prefs = MidiPreferences_DenonHC4500
			.getInstance();
	RadioButton volButton;
	RadioButton pitchButton4;

	public ControlPanel() {
		super();
		// initLayout must come first. The buttons that initListeners reads are created only inside
		// the create*Panel methods, so swapping the two calls would cause a NullPointerException.
		initLayout();
		initListeners();
	}

	private void initLayout() {
		setOpaque(false);
		// Zero insets and a vertical flow: the three sections are added below in this order, each
		// in its own row of one column that grows to fill the width.
		setLayout(new MigLayout("ins 0, flowy",
		// Col
				"[fill,grow]",
				// row
				"[][][]"));
		add(createEffectsPanel(), "");
		add(createPitchPanel(), "");
		add(createScratchPanel(), "");
	}

	private JPanel createScratchPanel() {
		JPanel scratchPanel = createTitledPanel("Scratch Sensitivity");
		scratchPanel.setLayout(new MigLayout("ins 0", "push[]push", "[]"));
		scratchPanel.add(new ScratchSensitivitySpinner(), "");
		return scratchPanel;
	}

	public JPanel createEffectsPanel() {

		// The group makes FX and Alt mutually exclusive. Selecting one deselects the other, and
		// item events fire for both, which is why each listener checks isSelected before writing.
		ButtonGroup g = new ButtonGroup();
		fxButton2 = new RadioButton("FX".toUpperCase());
		fxButton2.setFont(ThemeManager.getInstance().fontTinyBold);
		fxButton2.setForeground(Color.white);
		// FX starts selected, but initListeners may move the selection to Alt from the stored
		// effects mode.
		fxButton2.setSelected(true);
		fxButton2.setOpaque(false);

		altButton = new RadioButton("Alt.".toUpperCase());
		altButton.setFont(ThemeManager.getInstance().fontTinyBold);
		altButton.setForeground(Color.white);
		altButton.setOpaque(false);
		g.add(fxButton2);
		g.add(altButton);

		JXPanel fxpanel = createTitledPanel("Effects Button Mode");
		// The push gaps on both sides centre the two buttons, with at least 2 units between them.
		fxpanel.setLayout(new MigLayout("ins 0", "push[]2::[]push", "[]"));

		fxpanel.add(fxButton2, "");
		fxpanel.add(altButton, "");
		return fxpanel;
	}

	public JPanel createPitchPanel() {

		ButtonGroup g = new ButtonGroup();
		pitchButton4 = new RadioButton("Pitch");
		pitchButton4.setFont(ThemeManager.getInstance().fontTinyBold);
		pitchButton4.setForeground(Color.white);
		pitchButton4.setSelected(true);
		pitchButton4.setOpaque(false);

		volButton = createJogButton("Vol.");
		volButton.putClientProperty("JComponent.sizeVariant", "small");
		volButton.setFont(ThemeManager.getInstance().fontTinyBold);
		volButton.setForeground(Color.white);
		volButton.setOpaque(false);
		g.add(pitchButton4);
		g.add(volButton);

		JPanel pitchPanel = createTitledPanel("Pitch Slider Mode");
		pitchPanel.setLayout(new MigLayout("ins 0, flowx",
				"push[]2::[]push", "[]"));

		pitchPanel.add(pitchButton4, "");
		pitchPanel.add(volButton, "");
		return pitchPanel;
	}

	public void initListeners() {
		// Effects mode 1 selects Alt, and any other stored value selects FX. Selection is set
		// before the listeners are attached, so this start-up choice does not write back to the
		// preferences.
		if (prefs.getEffectsMode() == 1) {
			altButton.setSelected(true);
		} else {
			fxButton2.setSelected(true);

		}

		fxButton2.addItemListener(new FxModeListener(this));
		altButton.addItemListener(new AltModeListener(this));

		// Same pattern for the slider: mode 1 selects Vol and any other value selects Pitch. For
		// example, a stored 1 leaves Vol selected with no write.
		if (prefs.getPitchSliderMode() == 1) {
			volButton.setSelected(true);
		} else {
			pitchButton4.setSelected(true);

		}

		pitchButton4.addItemListener(new PitchModeListener2(this));
		volButton.addItemListener(new VolSliderListener(this));
	}

	/**
	 * Stand-alone frame that shows only this panel, with exit on close.
	 */
	public static void main(String[] args) {
		JFrame fr = new JFrame();

		fr.setBackground(Color.red);
		fr.add(new ControlPanel());
		fr.setVisible(true);
		fr.setSize(500, 500);
		fr.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

	}
}
