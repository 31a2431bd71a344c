/*
 * Edits the automatic gain control's compressor and normalizer parameters through eight sliders in
 * one shared dialog. Each change reaches the native layer, the owning AgcPanel's controls and the
 * slider labels. Most sliders hold integer thousandths of their parameter; getSettings turns the
 * sliders into an AGCSetting and setSettings does the reverse. Every slider reports to
 * stateChanged, which rebuilds the setting, selects the matching preset, mirrors three values onto
 * the widget, calls FeatureFlags and rewrites the labels. getInstance lazily creates the single
 * instance and rebinds it to the calling widget on each call.
 */
package solvato;

import com.solvato.widgets.master.agc.AGCSetting;

import java.awt.Frame;
import java.util.HashMap;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.miginfocom.swing.MigLayout;

public class AgcSettingsPanel extends JPanel implements ChangeListener
{

	/**
	 * Factor between slider integers and parameter values: a slider at 2500 stands for 2.5. Fade
	 * time is the one value passed through unscaled.
	 */
	protected static final float SCALE = 1000f;

	private static AgcSettingsPanel instance;

	/**
	 * Every call, including the first, binds the shared panel to the given widget, so the last
	 * caller's AgcPanel is the one stateChanged updates. A null widget is allowed; all widget
	 * updates then skip.
	 */
	public static synchronized AgcSettingsPanel getInstance(AgcPanel widget)
	{
		if (instance == null) {
			instance = new AgcSettingsPanel();
		}
		instance.widget = widget;
		return instance;
	}

	private BaseDialog dialog;
	SafeComboBox presetCombo;
	AgcPanel widget;
	/**
	 * Maps each slider to its JLabel so stateChanged can rewrite every label with that slider's
	 * current value.
	 */
	private HashMap labelMap = new HashMap();
	private ScaledSlider2 attackSlider;
	private ScaledSlider2 releaseSlider;
	private ScaledSlider2 thresholdSlider;
	private ScaledSlider2 makeupSlider;
	private ScaledSlider2 fadeTimeSlider;
	private ScaledSlider2 normThresholdSlider;
	private ScaledSlider2 maxAmpSlider;
	private ScaledSlider2 gainSlider;

	/**
	 * initComponents has to run before stateChanged, which reads the sliders and the preset combo.
	 * When called from getInstance the widget is still null here, so this first stateChanged only
	 * reaches FeatureFlags and the labels.
	 */
	public AgcSettingsPanel()
	{
		Frame frame = GuiUtils.getActiveFrame();
		dialog = new AgcDialog(this, frame, "AGC");
		dialog.setDefaultCloseOperation(BaseDialog.DISPOSE_ON_CLOSE);
		dialog.add(this);
		initComponents();
		// Writes the value texts into the labels before pack, so the dialog is sized for labels
		// that already include their values.
		stateChanged(null);
		dialog.pack();
		dialog.setLocationRelativeTo(frame);

	}

	/**
	 * Overrides Component.show. It first copies threshold, fade time and gain from the widget into
	 * the sliders, then selects the preset matching the result, and only then shows the dialog.
	 */
	@Override
	public void show()
	{
		updateSliders();
		selectMatchingPreset();
		dialog.setVisible(true);
	}

	/**
	 * Reverse of the widget mirroring in stateChanged: each present widget control's value is
	 * copied unchanged into its slider, so both sides use the same units. A setValue that changes
	 * a slider can fire stateChanged through the registered listener.
	 */
	public void updateSliders()
	{
		if (widget != null) {
			if (widget.meterPanel != null) {
				thresholdSlider.setValue(widget.meterPanel.getValue());
			}
			if (widget.delayKnob != null) {
				fadeTimeSlider.setValue(widget.delayKnob.getValue());
			}
			if (widget.targetKnob != null) {
				gainSlider.setValue(widget.targetKnob.getValue());
			}
		}

	}

	/**
	 * Snapshot of the sliders as a new AGCSetting, named by the translated label when one exists
	 * and "User defined" otherwise.
	 */
	public AGCSetting getSettings()
	{
		AGCSetting agc = new AGCSetting("User defined");
		String label = Translator.getInstance().translate("master/agc/popupmenu/jcheckboxmenuitem[@id='advanced']/label");
		if (label != null && label.length() > 0) {
			agc.setName(label);
		}
		agc.compressorAttack = attackSlider.getValue() / SCALE;
		agc.compressorRelease = releaseSlider.getValue() / SCALE;
		// The threshold slider stores the magnitude, so it is negated: slider 20000 gives -20.0.
		agc.compressorThreshold = -thresholdSlider.getValue() / SCALE;
		agc.compressorMakeup = makeupSlider.getValue() / SCALE;
		// Copied in raw slider units, without dividing by SCALE.
		agc.normalizerFadeTime = fadeTimeSlider.getValue();
		// Tenth-power curve, then rounded to three decimals: slider 800 gives 0.8^10 = 0.10737,
		// stored as 0.107.
		agc.normalizerThreshold = Math.round(((float) Math.pow(normThresholdSlider.getValue() / SCALE, 10)) * 1000) / 1000f;
		agc.normalizerMaxAmp = maxAmpSlider.getValue() / SCALE;
		agc.gain = gainSlider.getValue() / SCALE;
		// Enforces a lower bound of 100, the same as the slider's minimum.
		agc.normalizerFadeTime = Math.max(100, agc.normalizerFadeTime);
		return agc;
	}

	/**
	 * The combo starts with only the presets. The first call appends the custom setting's text as
	 * one extra last item, and the count check stops later calls from appending again. The loop
	 * tests every entry but that last one and stops on the first AGCSetting equal to the current
	 * one. With no match i ends at count - 1, selecting the custom entry. Example: with 5 presets
	 * the combo has 6 items, and no match selects index 5.
	 */
	private AGCSetting selectMatchingPreset()
	{
		AGCSetting agc = getSettings();
		if (presetCombo.getItemCount() <= AGCSetting.PRESETS.length) {
			presetCombo.addItem(agc.toString());
		}

		int i = 0;
		for (; i < presetCombo.getItemCount() - 1; i++) {
			if (presetCombo.getItemAt(i) instanceof AGCSetting
					&& agc.equals((AGCSetting) presetCombo.getItemAt(i))) {
				break;
			}
		}

		presetCombo.setSelectedIndex(i);
		return agc;
	}

	/**
	 * Inverse of getSettings' conversions; a null setting changes nothing. Casts truncate, so an
	 * attack of 0.0029 becomes slider 2. The closing stateChanged applies the setting even when no
	 * slider value changed.
	 */
	public void setSettings(AGCSetting agc)
	{
		if (agc != null) {
			attackSlider.setValue((int) (agc.compressorAttack * SCALE));
			releaseSlider.setValue((int) (agc.compressorRelease * SCALE));
			thresholdSlider.setValue((int) (-agc.compressorThreshold * SCALE));
			makeupSlider.setValue((int) (agc.compressorMakeup * SCALE));
			fadeTimeSlider.setValue((int) agc.normalizerFadeTime);
			// Tenth root undoes the tenth power: 0.107 gives about 0.7997, rounded to slider 800.
			normThresholdSlider.setValue(Math.round(((float) Math.pow(agc.normalizerThreshold, 0.1)) * SCALE));
			maxAmpSlider.setValue((int) (agc.normalizerMaxAmp * SCALE));
			gainSlider.setValue((int) (agc.gain * SCALE));
			stateChanged(null);
		}
	}

	/**
	 * Creates the preset combo, the eight sliders and the load and save buttons, registers this
	 * panel as every slider's change listener, and lays them out.
	 */
	private void initComponents()
	{

		ConfigReader config = ConfigReader.getInstance();

		presetCombo = new SafeComboBox(AGCSetting.PRESETS);
		presetCombo.addActionListener(new AgcSettingSelectListener(this));

		//
		// COMPRESSOR
		//

		JLabel attackLabel = new JLabel(config.getLabel("master/agc/jlabel[@id='compressorAttack']"));
		// Ranges are in thousandths: attack runs 0 to 200, with major ticks every 10 and minor
		// ticks every 1.
		attackSlider = new ScaledSlider2(0, 200 * 1000, (int) (AGCSetting.DEFAULT.compressorAttack * SCALE));
		attackSlider.setMajorTickSpacing(10 * 1000);
		attackSlider.setMinorTickSpacing(attackSlider.getMajorTickSpacing() / 10);
		attackSlider.setToolTipText(attackLabel.getToolTipText());
		attackSlider.addChangeListener(this);
		labelMap.put(attackSlider, attackLabel);

		JLabel releaseLabel = new JLabel(config.getLabel("master/agc/jlabel[@id='compressorRelease']"));
		releaseSlider = new ScaledSlider2(0, 1000 * 1000, (int) (AGCSetting.DEFAULT.compressorRelease * SCALE));
		releaseSlider.setMajorTickSpacing(10 * 1000);
		releaseSlider.setMinorTickSpacing(releaseSlider.getMajorTickSpacing() / 10);
		releaseSlider.setToolTipText(releaseLabel.getToolTipText());
		releaseSlider.addChangeListener(this);
		labelMap.put(releaseSlider, releaseLabel);

		JLabel thresholdLabel = new JLabel(config.getLabel("master/agc/jlabel[@id='compressorThreshold']"));
		// 0 to 60000 stands for thresholds 0 down to -60. The default comes from the threshold
		// knob's constant, not AGCSetting.DEFAULT.
		thresholdSlider = new ScaledSlider2(0, 60 * 1000, AgcThresholdKnob.DEFAULT_VALUE);
		thresholdSlider.setMajorTickSpacing(1 * 1000);
		thresholdSlider.setMinorTickSpacing(thresholdSlider.getMajorTickSpacing() / 10);
		thresholdSlider.setToolTipText(thresholdLabel.getToolTipText());
		thresholdSlider.addChangeListener(this);
		labelMap.put(thresholdSlider, thresholdLabel);

		JLabel makeupLabel = new JLabel(config.getLabel("master/agc/jlabel[@id='compressorMakeup']"));
		makeupSlider = new ScaledSlider2(0, 60 * 1000, (int) (AGCSetting.DEFAULT.compressorMakeup * SCALE));
		makeupSlider.setMajorTickSpacing(1 * 1000);
		makeupSlider.setMinorTickSpacing(makeupSlider.getMajorTickSpacing() / 10);
		makeupSlider.setToolTipText(makeupLabel.getToolTipText());
		makeupSlider.addChangeListener(this);
		labelMap.put(makeupSlider, makeupLabel);

		//
		// NORMALIZER
		//

		JLabel fadeTimeLabel = new JLabel(config.getLabel("master/agc/jlabel[@id='normalizerFadeTime']"));
		// Fade time uses the unscaled slider value, from 100 to 20000.
		fadeTimeSlider = new ScaledSlider2(100, 20 * 1000, AgcDelayKnob.DEFAULT_VALUE);
		fadeTimeSlider.setMajorTickSpacing(1 * 1000);
		fadeTimeSlider.setMinorTickSpacing(fadeTimeSlider.getMajorTickSpacing() / 10);
		fadeTimeSlider.setToolTipText(fadeTimeLabel.getToolTipText());
		fadeTimeSlider.addChangeListener(this);
		labelMap.put(fadeTimeSlider, fadeTimeLabel);

		JLabel normThresholdLabel = new JLabel(config.getLabel("master/agc/jlabel[@id='normalizerThreshold']"));
		// Holds the tenth root scaled to 0..1000, so the full travel covers normalizer thresholds
		// 0 to 1.
		normThresholdSlider = new ScaledSlider2(0, 1000, Math.round(((float) Math.pow(AGCSetting.DEFAULT.normalizerThreshold, 0.1)) * SCALE));
		normThresholdSlider.setMajorTickSpacing(100);
		normThresholdSlider.setMinorTickSpacing(normThresholdSlider.getMajorTickSpacing() / 10);
		normThresholdSlider.setToolTipText(normThresholdLabel.getToolTipText());
		normThresholdSlider.addChangeListener(this);
		labelMap.put(normThresholdSlider, normThresholdLabel);

		JLabel maxAmpLabel = new JLabel(config.getLabel("master/agc/jlabel[@id='normalizerMaxAmp']"));
		// Max amp spans 1 to 100 in thousandths.
		maxAmpSlider = new ScaledSlider2(1000, 100 * 1000, (int) (AGCSetting.DEFAULT.normalizerMaxAmp * SCALE));
		maxAmpSlider.setMajorTickSpacing(10 * 1000);
		maxAmpSlider.setMinorTickSpacing(maxAmpSlider.getMajorTickSpacing() / 10);
		maxAmpSlider.setToolTipText(maxAmpLabel.getToolTipText());
		maxAmpSlider.addChangeListener(this);
		labelMap.put(maxAmpSlider, maxAmpLabel);

		JLabel gainLabel = new JLabel(config.getLabel("master/agc/jlabel[@id='gain']"));
		// Gain spans 0 to 2 in thousandths, with major ticks every 0.1.
		gainSlider = new ScaledSlider2(0, 2 * 1000, AgcTargetKnob.DEFAULT_VALUE);
		gainSlider.setMajorTickSpacing(100);
		gainSlider.setMinorTickSpacing(gainSlider.getMajorTickSpacing() / 10);
		gainSlider.setToolTipText(gainLabel.getToolTipText());
		gainSlider.addChangeListener(this);
		labelMap.put(gainSlider, gainLabel);

		//
		// BUTTONS
		//
		JButton load = config.getButton("master/agc/jbutton[@id='load']");
		load.addActionListener(new AgcLoadButtonListener(this));

		JButton save = config.getButton("master/agc/jbutton[@id='save']");
		save.addActionListener(new AgcSaveButtonListener(this));

		// ////////////////////
		// panel compressor //
		// ////////////////////

		JPanel panel1 = new JPanel(new MigLayout("insets 0, wrap 2", "[:180:][:250:, fill, grow]", ""));
		panel1.setBorder(BorderFactory.createCompoundBorder(
				TitledBorders.createTitledBorder(config.getText("master/agc/jlabel[@id='compressor']/label"),
						panel1),
				BorderFactory.createEmptyBorder(5, 5, 5, 5)));

		// Each row pairs a label with its slider. The layout wraps after two cells, with labels
		// preferring 180 pixels and sliders preferring 250 and growing to fill.
		panel1.add(attackLabel);
		panel1.add(attackSlider);

		panel1.add(releaseLabel);
		panel1.add(releaseSlider);

		panel1.add(thresholdLabel);
		panel1.add(thresholdSlider);

		panel1.add(makeupLabel);
		panel1.add(makeupSlider);

		// ////////////////////
		// panel normalizer //
		// ////////////////////
		JPanel panel2 = new JPanel(new MigLayout("insets 0, wrap 2", "[:180:][:250:, fill, grow]", ""));
		panel2.setBorder(BorderFactory.createCompoundBorder(
				TitledBorders.createTitledBorder(config.getText("master/agc/jlabel[@id='normalizer']/label"),
						panel2),
				BorderFactory.createEmptyBorder(5, 5, 5, 5)));

		panel2.add(fadeTimeLabel);
		panel2.add(fadeTimeSlider);

		panel2.add(normThresholdLabel);
		panel2.add(normThresholdSlider);

		panel2.add(maxAmpLabel);
		panel2.add(maxAmpSlider);

		panel2.add(gainLabel);
		panel2.add(gainSlider);

		// ///////////////////
		// panel selection //
		// ///////////////////

		JPanel panelSelection = new JPanel(new MigLayout("ins 0", "[]", "[]"));
		panelSelection.add(presetCombo, "");

		JPanel panelButton = new JPanel(new MigLayout("ins 0", "[]", "[]"));
		panelButton.add(load, "");
		panelButton.add(save, "");

		// Stacks the selection row, compressor group, normalizer group and buttons vertically. The
		// groups fill the width, while the combo and button rows keep their size and are centred.
		setLayout(new MigLayout("flowy, gap 0", "[grow,fill]", "[]"));
		add(panelSelection, "grow 0, center");
		add(panel1, "");
		add(panel2, "");
		add(panelButton, "grow 0, center");
	}

	/**
	 * Runs on every slider change and directly from the constructor and setSettings. The widget
	 * controls receive the same units that updateSliders reads back.
	 */
	@Override
	public void stateChanged(ChangeEvent e)
	{
		AGCSetting agc = selectMatchingPreset();
		if (widget != null) {
			if (widget.meterPanel != null) {
				widget.meterPanel.setValue((int) (-agc.compressorThreshold * SCALE));
			}
			if (widget.delayKnob != null) {
				widget.delayKnob.setValue((int) agc.normalizerFadeTime);
			}
			if (widget.targetKnob != null) {
				widget.targetKnob.setValue((int) (agc.gain * SCALE));
			}
		}
		// UnsatisfiedLinkError means a native method behind these calls could not be linked.
		// Catching it lets the panel and labels keep working without it.
		try {
			FeatureFlags.setCompressorParams(agc.compressorAttack, agc.compressorRelease, agc.compressorThreshold, agc.compressorMakeup);
			FeatureFlags.setNormalizerParams(agc.normalizerFadeTime, agc.normalizerThreshold, agc.normalizerMaxAmp);
			FeatureFlags.setAgcGain(agc.gain);
		} catch (UnsatisfiedLinkError e2) {
			e2.printStackTrace();
		}

		for (JSlider slider : (Set<JSlider>) labelMap.keySet()) {
			JLabel label = (JLabel) labelMap.get(slider);
			String prefix = label.getText() + " (";
			String suffix = ")";
			// Splits an existing text around its value. For "Attack (12 ms)" the prefix is "Attack
			// (" and the suffix " ms)", so only 12 is replaced. A text without parentheses keeps
			// the defaults, so "Attack" becomes "Attack (" + value + ")".
			Matcher matcher = Pattern.compile("^([^(]*\\(+)[^\\s)]*(\\s*[^)]*\\)+)$").matcher(label.getText());
			if (matcher.matches()) {
				prefix = matcher.group(1);
				suffix = matcher.group(2);
			}
			float value = slider.getValue() / SCALE;

			// the threshold slider holds the negated value
			if (slider == thresholdSlider) {
				value = agc.compressorThreshold;
			}

			// These three use SkinKeyProvider's formatting and always close with a bare ")",
			// dropping any captured suffix. The normalizer threshold is raised to the tenth power
			// here without the three-decimal rounding of getSettings.
			if (slider == normThresholdSlider || slider == maxAmpSlider
					|| slider == gainSlider) {
				if (slider == normThresholdSlider) {
					value = (float) Math.pow(value, 10);
				}
				label.setText(prefix + SkinKeyProvider.formatValue(value) + ")");
			} else if (Math.abs(value) > 2) {
				label.setText(prefix + String.valueOf(Math.round(value)) + suffix);
			} else if (Math.abs(value) > 0.2) {
				label.setText(prefix + String.valueOf(Math.round(value * 10) / 10f) + suffix);
			} else {
				label.setText(prefix + String.valueOf(Math.round(value * 100) / 100f) + suffix);
			}
		}

	}

	/**
	 * Standalone preview: applies the look and feel and opens the dialog with no widget, so all
	 * widget updates are skipped.
	 */
	public static void main(String[] args)
	{

		ThemeManager.getInstance().refreshLookAndFeel();
		getInstance((AgcPanel) null).show();

	}

}
