/*
 * Builds the mix recording controls and drives one recording at a time. The record toggle's item
 * listener leads to onRecordToggled, which calls startRecording or stopRecording. A boolean flag
 * guards both calls against repeats. While a recording runs, a Swing timer ticks every 100 ms to
 * update time and levels, and it is started and stopped together with the recording. The config
 * toggle and the preferences dialog's property changes open and close the dialog through
 * showDialog.
 */
package solvato;

import com.solvato.model.pn.mixdownformat.MixdownFormat;
import com.solvato.preferences.SystemPreferences;
import com.solvato.widgets.master.mixrecording.MixRecordingPreferencesDialog;

import java.awt.Point;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.Timer;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/**
 * Mix recording section of the master panel: a record toggle that records the master output into
 * the file the mix recording preferences name (format, bitrate, gain), the time since the start,
 * the levels of the recorded signal and a button that opens the preferences dialog.
 */
public class MixRecordingPanel extends JXPanel
{
	/** Milliseconds between two updates of time and levels while recording. */
	private static final int REFRESH_INTERVAL_MS = 100;

	private Logger logger = Logger.getLogger(getClass().getName());
	private SystemPreferences preferences = SystemPreferences.getInstance();

	ShortcutButton recordButton;
	ShortcutButton configButton;
	SmallLabel titleLabel;
	SmallLabel timeLabel;
	MixRecordingLevels levelsPanel;

	/** When the running recording started (System.currentTimeMillis()). */
	long startTime;

	private Timer refreshTimer;
	private boolean recording;

	public MixRecordingPanel()
	{
		setOpaque(false);
		buildUi();
	}

	private void buildUi()
	{
		// Two centered columns and three rows: the title row spans both columns, buttons sit in
		// row 1, and time and levels sit in row 2. hidemode 2 gives hidden components zero size.
		setLayout(new MigLayout("insets 0, gap 2, hidemode 2", "[center][center]", "[][][]"));

		titleLabel = new SmallLabel(this, ConfigReader.getInstance().getString("master/mixrecording/jlabel[@id='title']/label"));
		add(titleLabel, "cell 0 0, spanx 2");

		recordButton = new ShortcutButton();
		recordButton.loadSkinByName("master_effects/mixrecording/togglebutton[@id='record']");
		recordButton.addItemListener(new RecordToggleItemListener(this));
		add(recordButton, "cell 0 1");

		configButton = new ShortcutButton();
		configButton.loadSkinByName("master_effects/mixrecording/togglebutton[@id='config']");
		configButton.addItemListener(new ToggleListener(this));
		add(configButton, "cell 1 1");

		timeLabel = new SmallLabel(this, " 00:00:00");
		add(timeLabel, "cell 0 2");

		levelsPanel = new MixRecordingLevels();
		add(levelsPanel, "cell 1 2");

		MixRecordingPreferencesDialog.getInstance().addPropertyChangeListener(new OpenCloseListener(this));
		// Created here but started only once a recording has begun.
		refreshTimer = new Timer(REFRESH_INTERVAL_MS, new ElapsedTimeListener(this));
	}

	/**
	 * The record toggle, under the names the controller mappings use for it.
	 */
	public AbstractButton getToggleButton()
	{
		return recordButton;
	}

	public AbstractButton getLoadButton()
	{
		return recordButton;
	}

	public AbstractButton getEqButton()
	{
		return recordButton;
	}

	/**
	 * Opens the preferences dialog above the config button, or closes it.
	 */
	final void showDialog(boolean show)
	{
		Point location = null;
		// configButton.getLocationOnScreen throws when the button is not on screen, so it is asked
		// only while the button is showing.
		if (show && configButton.isShowing())
		{
			location = configButton.getLocationOnScreen();
		}
		else if (show)
		{
			// The fallback when the button is not showing is the screen origin. When hiding,
			// location stays null.
			location = new Point(0, 0);
		}
		MixRecordingPreferencesDialog.getInstance().showIt(show, location);
	}

	/**
	 * Starts or stops recording as the record toggle says.
	 */
	final void onRecordToggled()
	{
		if (recordButton.isSelected())
		{
			startRecording();
		}
		else
		{
			stopRecording();
		}
	}

	/**
	 * Records the master output into the output file of the preferences, in their format, bitrate
	 * and gain.
	 */
	public void startRecording()
	{
		// A second start while a recording runs is ignored, so the timer and startTime are not
		// reset.
		if (recording)
		{
			return;
		}
		File output = preferences.master_getMixRecordingOutputLocation();
		MixdownFormat format = preferences.master_getMixRecordingOutputFormat();
		int bitrate = preferences.master_getMixRecordingOutputBitrate(format);
		try
		{
			// The output path, format id, bitrate for that format and gain are read fresh from the
			// preferences on every start, so changes made in the dialog apply to the next
			// recording.
			FeatureFlags.startMixRecording(output.getPath(), format.getId(), bitrate, preferences.master_getMixRecordingGain());
		}
		catch (Exception e)
		{
			logger.log(Level.WARNING, "Couldn't start mix recording to " + output, e);
			// The toggle is turned back off so it does not show a recording that never began. The
			// flag stays false.
			recordButton.setSelectedSilently(false, true);
			return;
		}
		// State changes only after the engine call returned, so a failed start leaves the panel
		// idle.
		recording = true;
		startTime = System.currentTimeMillis();
		refreshTimer.start();
		logger.info("Mix recording started: " + output);
	}

	public void stopRecording()
	{
		if (!recording)
		{
			return;
		}
		// The timer is stopped first, so time and level updates end together with the recording.
		refreshTimer.stop();
		recording = false;
		FeatureFlags.stopMixRecording();
		// A null buffer zeroes both bars. The time label keeps the last elapsed time.
		levelsPanel.setLevels(null);
		logger.info("Mix recording stopped.");
	}

	/**
	 * On leaving, a running recording is stopped so that its file is complete.
	 */
	public void onShow()
	{
		if (recording)
		{
			// setSelected fires the record toggle's item listeners registered in buildUi. A
			// deselect therefore takes the same path as a user's click.
			recordButton.setSelected(false);
		}
	}

	/**
	 * On start the display shows no recording.
	 */
	public void onHide()
	{
		// The same initial text that buildUi gives the label.
		timeLabel.setText(" 00:00:00");
		levelsPanel.setLevels(null);
	}
}
