/*
 * Builds and drives the configuration dialog for one sample slot: a slot combo, a read-only file
 * display with load and clear buttons, a name field, four option check boxes, volume and speed
 * sliders, and OK and Cancel. The constructor picks once between a themed DialogWrapper and a
 * plain SampleSlotDialog and embeds the panel in it. showSample copies an entry into the controls,
 * while showAt fills the combo and positions the dialog without calling showSample itself. The
 * shared sample field is written live by the slider listeners, whereas the check boxes, name and
 * pending file path reach it only through saveSettings.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.KeyStroke;

import net.miginfocom.swing.MigLayout;

public class SampleSlotPanel extends JPanel {

	/**
	 * Read once at class load and shared by every panel; the volume change listener strips
	 * trailing colons from it and appends the current value.
	 */
	static String volumeLabel = ConfigReader
			.getInstance()
			.getText("middleconsole/sampleplayer/dialog[@id='slot_configuration']/jlabel[@id='slot_volume']/text");
	static String speedLabel = ConfigReader
			.getInstance()
			.getText("middleconsole/sampleplayer/dialog[@id='slot_configuration']/jlabel[@id='slot_speed']/text");

	private Logger log = Logger.getLogger(getClass().getName());

	/**
	 * Entry being edited; the slider change listeners dereference it, so it has to be non-null by
	 * the time either slider changes value.
	 */
	SampleEntry sample;

	private ColoredCheckBox loopBox;

	SafeComboBox sampleCombo;

	private TextField2 sampleFileField;

	private ColoredCheckBox directPlayBox;

	/**
	 * showDemo passes null here, and the slider listeners skip the player call in that case.
	 */
	SamplePlayerPanel owner;

	/**
	 * Absolute path to the loaded (sample) file.
	 */
	private String sampleFilePath;

	private ConfigReader config;

	SkinnedIntSlider volumeSlider;

	SkinnedIntSlider speedSlider;

	/**
	 * Placeholder put into both the file field and the name field whenever the slot has no usable
	 * file.
	 */
	private String noSampleText;

	private SystemPreferences preferences;

	private JDialog dialog;

	private ColoredCheckBox fadeOutBox;

	private ColoredCheckBox playOverBox;

	private TextField2 nameField;

	/**
	 * Assigned only on the themed path, so it stays null for the plain dialog.
	 */
	private DialogWrapper dialogWrapper;

	public SampleSlotPanel(JFrame frame, SamplePlayerPanel owner) {
		super();
		// The themed path gives the root pane a background with alpha 0 (new Color(0, true)) and
		// makes the panel non-opaque, so the wrapper's own painting is not covered.
		if (Platform.isThemed()) {
			this.dialogWrapper = new DialogWrapper("", frame);
			this.dialog = dialogWrapper.getDialog();
			dialog.getRootPane().setOpaque(true);
			Color transparent = new Color(0, true);
			dialog.getRootPane().setBackground(transparent);
			setOpaque(false);
		} else {
			dialog = new SampleSlotDialog(this, frame);
			// Closing the plain dialog's window goes through cancel, so nothing except slider
			// moves is kept.
			dialog.addWindowListener(new DialogWindowListener(this));
		}
		dialog.setLocationRelativeTo(null); // center

		dialog.setSize(270, 200);
		this.owner = owner;
		config = ConfigReader.getInstance();
		this.preferences = SystemPreferences.getInstance();

		noSampleText = config
				.getText("middleconsole/sampleplayer/jlabel[@id='no_sample']");

		// Creates every control that later methods and the slider listeners rely on, so it must
		// run before the panel is shown or used.
		buildUi();

		// escape closes the dialog
		String cancel = "cancel";
		// Bound with WHEN_FOCUSED, so Escape acts only while the panel itself holds focus, not
		// while a child control does.
		getInputMap(JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), cancel);
		getActionMap().put(cancel, new SlotCancelAction(this));

		// Either way the panel goes into a single grow-fill MigLayout cell with no insets, so it
		// fills the dialog's content area.
		if (Platform.isThemed()) {
			dialogWrapper.getContentPanel().setLayout(
					new MigLayout("ins 0, fill", "[grow,fill]", "[grow,fill]"));
			dialogWrapper.getContentPanel().add(this, "grow");
		} else {
			dialog.setLayout(new MigLayout("ins 0, fill", "[grow,fill]",
					"[grow,fill]"));
			dialog.add(this, "grow");
		}

	}

	public static SampleSlotPanel instance;

	/**
	 * Copies the four check boxes and the name into the entry, then reloads through the owner only
	 * when the pending path differs from the stored one; a cleared path (null) always takes that
	 * branch, storing null and reloading. For example, stored and pending both ending in a.wav
	 * skips the reload. The player widget is then told to refresh the slot and the dialog is
	 * disposed.
	 */
	final void saveSettings() {
		sample.setLoop(loopBox.isSelected());
		sample.setDirectPlay(directPlayBox.isSelected());
		sample.setFadeOutOnStop(fadeOutBox.isSelected());
		sample.setPlayOver(playOverBox.isSelected());
		sample.setName(nameField.getText());

		if (sampleFilePath == null
				|| !sampleFilePath.equals(sample.getSampleFile())) {
			sample.setSampleFile(sampleFilePath);
			owner.loadSample(sample, true);
		}
		// speedSlider & volumeSlider are saved realtime

		owner.getSamplePlayerWidget().updateSlot(sample);
		closeDialog();
	}

	/**
	 * Creates each control, wires its listener, takes its text from the config under the
	 * slot_configuration dialog path, and finally stacks everything in one MigLayout column.
	 */
	protected void buildUi() {

		sampleCombo = new SampleComboBox(this);
		sampleCombo.addActionListener(new ComboSelectionListener(this));

		sampleFileField = new SampleFileField(this);
		// Display only: the text changes only through this panel's showFile, showSample or
		// clearSample.
		sampleFileField.setEditable(false);

		ShortcutComponent loadButton = new LoadSampleButton(this);
		config.configureButton(loadButton,
				"middleconsole/sampleplayer/dialog[@id='slot_configuration']/jbutton[@id='load']");
		loadButton.addActionListener(new ChooseSampleFileListener(this));

		ShortcutComponent emptyButton = new ClearSampleButton(this);
		config.configureButton(emptyButton,
				"middleconsole/sampleplayer/dialog[@id='slot_configuration']/jbutton[@id='empty']");
		emptyButton.addActionListener(new ClearSampleListener(this));

		// panel to hold both textfield and file-button
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new MigLayout("ins 0", "[fill,grow][fill,grow]",
				"[][]"));
		panel.add(sampleFileField, "cell 0 0, span 2 0, grow");
		panel.add(loadButton, "cell 0 1,grow");
		panel.add(emptyButton, "cell 1 1,grow");

		TextLabel nameLabel = new NameLabel(this, "Name");
		nameField = new NameField(this);
		nameField.setEditable(true);
		nameField.setColumns(13);

		loopBox = new LoopCheckBox(this);
		config.configureButton(loopBox,
				"middleconsole/sampleplayer/dialog[@id='slot_configuration']/jcheckbox[@id='loop']");
		loopBox.setOpaque(false);

		directPlayBox = new DirectPlayCheckBox(this);
		config.configureButton(directPlayBox,
				"middleconsole/sampleplayer/dialog[@id='slot_configuration']/jcheckbox[@id='direct_play']");
		directPlayBox.setOpaque(false);

		fadeOutBox = new FadeOutCheckBox(this);
		config.configureButton(fadeOutBox,
				"middleconsole/sampleplayer/dialog[@id='slot_configuration']/jcheckbox[@id='fade_out']");
		fadeOutBox.setOpaque(false);

		playOverBox = new PlayOverCheckBox(this);
		config.configureButton(playOverBox,
				"middleconsole/sampleplayer/dialog[@id='slot_configuration']/jcheckbox[@id='playover']");
		playOverBox.setOpaque(false);

		TextLabel volumeLabelComp = new VolumeLabel(this);
		config.configureLabel(volumeLabelComp,
				"middleconsole/sampleplayer/dialog[@id='slot_configuration']/jlabel[@id='slot_volume']");

		// Volume spans 0 to 100 and VolumeSlider formats it as, for example, 75%; the null
		// argument means no AudioPlayer is attached.
		volumeSlider = new VolumeSlider(this, null, 0, 100);

		volumeSlider.setOrientation(JSlider.HORIZONTAL);
		volumeSlider.setOpaque(false);
		volumeSlider.setFocusable(false);
		volumeSlider.setActive(false);
		volumeSlider.setPaintLabels(false);
		volumeSlider.setPaintTicks(false);
		volumeSlider.setPaintTrack(true);
		volumeSlider.setMinorTickSpacing(1);
		volumeSlider.setMajorTickSpacing(5);
		volumeSlider.setOpaque(false);
		volumeSlider
				.addChangeListener(new VolumeChangeListener(this, volumeLabelComp));

		TextLabel speedLabelComp = new SpeedLabel(this);
		config.configureLabel(speedLabelComp,
				"middleconsole/sampleplayer/dialog[@id='slot_configuration']/jlabel[@id='slot_speed']");

		// Speed spans -100 to 100 with 0 as neutral; the value is set before the change listener
		// is attached, so building the UI does not write into a sample that is still null.
		speedSlider = new SpeedSlider(this, null, -100, 100);
		speedSlider.setMinimum(-100);
		speedSlider.setMaximum(100);
		speedSlider.setValue(0);
		speedSlider.setOpaque(false);
		speedSlider.setFocusable(false);
		speedSlider.setActive(false);
		speedSlider.setPaintLabels(false);
		speedSlider.setPaintTicks(false);
		speedSlider.setPaintTrack(true);
		speedSlider.setMinorTickSpacing(1);
		speedSlider.setMajorTickSpacing(5);
		speedSlider
				.addChangeListener(new SpeedChangeListener(this, speedLabelComp));

		ActionButton resetSpeedButton = new ResetSpeedButton(this);
		config.configureButton(resetSpeedButton,
				"middleconsole/sampleplayer/dialog[@id='slot_configuration']/jbutton[@id='reset_speed']");
		resetSpeedButton.addActionListener(new ResetSpeedListener(this));

		JPanel buttonPanel = new JPanel();
		buttonPanel.setOpaque(false);

		ShortcutComponent okButton = new OkButton(this);
		config.configureButton(okButton, "general/jbutton[@id='ok']");
		okButton.addActionListener(new SlotOkListener(this));
		okButton.setDefaultCapable(true);
		buttonPanel.add(okButton);

		ShortcutComponent cancelButton = new SlotCancelButton(this);
		config.configureButton(cancelButton, "general/jbutton[@id='cancel']");
		cancelButton.addActionListener(new SlotCancelListener(this));
		buttonPanel.add(cancelButton);

		// flowy places each added component below the previous one in a single growing column.
		setLayout(new MigLayout("flowy", "[fill,grow]", "[]"));
		add(sampleCombo, "spanx 2, gapbottom 10");
		add(panel, "gapbottom 5,grow");
		add(nameLabel, "");
		add(nameField, "grow");
		add(loopBox, "");
		add(directPlayBox, "");
		add(fadeOutBox, "");
		add(playOverBox, "");
		add(volumeLabelComp, "");
		add(volumeSlider, "grow");
		add(speedLabelComp, "");
		add(speedSlider, "grow , ");
		add(resetSpeedButton, "width pref! , center");
		add(buttonPanel, "grow");

	}

	final void chooseFile() {
		new SampleFileChooser(this).execute();
	}

	/**
	 * Resets only the pending path and the two fields; the entry keeps its file until saveSettings
	 * stores the null path.
	 */
	final void clearSample() {
		sampleFilePath = null;
		sampleFileField.setText(noSampleText);
		nameField.setText(noSampleText);
	}

	/**
	 * Disposes the dialog without copying check boxes, name or file, although slider moves have
	 * already reached the entry.
	 */
	final void cancel() {
		closeDialog();
	}

	private void closeDialog() {
		dialog.dispose();
	}

	public boolean isDialogVisible() {
		return dialog.isVisible();
	}

	/**
	 * Records a picked file as the pending path and uses its bare name for both the file field and
	 * the slot name, e.g. a path ending in loop.wav shows loop.wav, with the full path in the
	 * tooltip.
	 */
	void showFile(File file) {
		sampleFilePath = file.getAbsolutePath();
		sampleFileField.setText(file.getName());
		sampleFileField.setToolTipText(file.getAbsolutePath());
		nameField.setText(file.getName());
	}

	/**
	 * Opens the dialog on its own with a test sample.
	 * 
	 */
	public static void showDemo(String[] args) {
		// The look and feel is set before any component is created, so the new controls are built
		// with it.
		ThemeManager.getInstance().setSystemLookAndFeel();

		SampleEntry testSample = new SampleEntry(2);
		new SampleSlotPanel(new JFrame(), null).showAt(new Point(600, 600),
				true, testSample);
	}

	/**
	 * Display the dialog.
	 * 
	 * @param p
	 *            location of the dialog
	 * @param show
	 *            whether the dialog is made visible
	 * @param sample
	 *            sample to edit; if null, the current or first sample is used
	 */
	public void showAt(Point p, boolean show, SampleEntry sample) {
		// A null argument falls back to the entry already being edited, and only when none was set
		// yet to the bank's first entry.
		if (sample == null) {
			if (this.sample == null) {
				sample = (SampleEntry) owner.getSampleBank().getSamples()
						.get(0);
			} else {
				sample = this.sample;
			}
		}
		this.sample = sample;

		// The combo is rebuilt from the bank on every call and then selected by slot number, so an
		// entry's slot number must equal its index in the bank list.
		sampleCombo.setModel(new DefaultComboBoxModel<>(SampleEntries
				.toArray(owner.getSampleBank().getSamples())));
		// update selection!
		sampleCombo.setSelectedIndex(sample.getSlotNr());

		// pack resizes the dialog to the panel's preferred size, replacing the 270 by 200 set in
		// the constructor.
		dialog.pack();
		dialog.toFront();

		Point p2 = new Point(p.x - getWidth() / 2, p.y - getHeight() / 2);

		Rectangle mw = MainWindow.getInstance().getBounds();
		if (p2.x < mw.x) {
			p2.x = mw.x;
		}

		if (p2.y < mw.y) {
			p2.y = mw.y;
		}

		dialog.setLocation(p);
		// With show false the dialog is packed and placed but not displayed.
		dialog.setVisible(show);
	}

	/**
	 * Makes the entry the one being edited and copies it into every control; the title appends the
	 * one-based slot number, so slot 0 reads as title plus " 1".
	 */
	private void showSample(SampleEntry sample) {
		this.sample = sample;
		String title = config
				.getText("widgets/widget[@id='sampleplayer']/dialog[@id='slot_configuration']/jlabel[@id='title']");
		dialog.setTitle(title + " " + (sample.getSlotNr() + 1));
		String sampleFile = sample.getSampleFile();
		// A missing path and a path whose file no longer exists are treated alike: clearSample
		// shows the placeholder and drops the pending path.
		if (sampleFile == null) {
			clearSample();
		} else {
			File file = new File(sampleFile);
			if (file.exists()) {
				sampleFileField.setToolTipText(sampleFile);
				sampleFilePath = sampleFile;
				sampleFileField.setText(file.getName());
				nameField.setText(sample.getName());
			} else {
				clearSample();
			}
		}
		directPlayBox.setSelected(sample.isDirectPlay());
		loopBox.setSelected(sample.isLoop());
		// Setting the sliders can fire their change listeners, which write the values back into
		// the entry and to the owner; this.sample is assigned first so those writes land on the
		// new entry.
		volumeSlider.setValue(sample.getVolume());
		speedSlider.setValue(sample.getSlotSpeed());

		fadeOutBox.setSelected(sample.isFadeOutOnStop());
		playOverBox.setSelected(sample.isPlayOver());
	}

	/** Shows the settings of the sample picked in the combo box. */
	void selectSample(SampleEntry sample) {
		showSample(sample);
	}
}
