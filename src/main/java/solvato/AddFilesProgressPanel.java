/*
 * Shows, in its own dialog, the progress of a CancellableWorker that adds files. The constructor
 * subscribes to the worker's property changes. A progress_max event sizes the progress bar, sets
 * the title and starts a one-second Swing timer that also shows the dialog. Each state_update
 * event updates the labels and the bar, and the done event stops the timer and disposes the
 * dialog. The timer calls updateElapsed to show elapsed and estimated remaining time. The cancel
 * button, the window close button and the dialog's onClose all only ask the worker to stop.
 */
package solvato;

import java.awt.Color;
import java.awt.GradientPaint;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXButton;
import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.AbstractPainter;
import org.jdesktop.swingx.painter.CompoundPainter;
import org.jdesktop.swingx.painter.MattePainter;
import org.jdesktop.swingx.painter.Painter;
import org.jdesktop.swingx.painter.PinstripePainter;

public class AddFilesProgressPanel extends JXPanel implements PropertyChangeListener {

	private BaseDialog dialog;
	private JXLabel currentFileLabel;
	private JXLabel currentDirLabel;
	private JProgressBar progressBar;
	private Timer refreshTimer;
	/**
	 * Set when a progress_max event starts the timer; updateElapsed measures elapsed time from it.
	 */
	private long startTime = 0;
	private JXLabel elapsedLabel;
	private JXLabel remainingLabel;
	/**
	 * Pattern with a {noOfFiles} placeholder; the constructor replaces it with the configured
	 * title, and the placeholder is always filled with an empty string.
	 */
	private String dialogTitle = "Adding {noOfFiles} Files...";
	private CancellableWorker adder;
	private ConfigReader resources = ConfigReader.getInstance();
	private String progressPattern;
	private JXLabel progressLabel;
	private String elapsedPattern;
	private String remainingPattern;
	private JXLabel titleLabel;
	/**
	 * Collects the total-duration estimates made in updateElapsed; its rootMeanSquare is used as
	 * the expected total run time.
	 */
	private StatisticsBuffer rateEstimator = new StatisticsBuffer(2);
	private TextLabel currentDirView;

	public AddFilesProgressPanel(CancellableWorker adder) {
		super();
		this.adder = adder;
		this.adder.addPropertyChangeListener(this);
		dialogTitle = resources
				.getString("filearchive/dialogs/dialog[@id='add_files_to_fa']/title");
		progressPattern = resources
				.getString("filearchive/dialogs/dialog[@id='add_files_to_fa']/jlabel[@id='current_file']/text");
		elapsedPattern = resources
				.getString("filearchive/dialogs/dialog[@id='add_files_to_fa']/message[@id='execution_time']");
		remainingPattern = resources
				.getString("filearchive/dialogs/dialog[@id='add_files_to_fa']/message[@id='remaining_duration']");
		dialog = new AddFilesFrame(this, GuiUtils.getActiveFrame());
		dialog.setTitle(dialogTitle.replace("{noOfFiles}", ""));
		// The close button does not close the window; AddFilesWindowListener turns it into a stop
		// request, and the dialog is disposed only in stopAndClose.
		dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		dialog.addWindowListener(new AddFilesWindowListener(this));
		dialog.setSize(500, 400);

		// Must come after the title is set, because buildUi copies dialog.getTitle() into the
		// title label and the border.
		buildUi();

		// The panel is added only after its children exist; then the dialog is laid out and
		// centred on screen.
		dialog.add(this);
		dialog.finishLayout();
		dialog.setLocationRelativeTo(null);
	}

	private void buildUi() {
		titleLabel = new JXLabel(dialog.getTitle());
		currentDirView = new TextLabel();
		resources
				.bindLabel(
						currentDirView,
						"filearchive/dialogs/dialog[@id='add_files_to_fa']/jlabel[@id='current_dir']");
		currentFileLabel = new JXLabel();
		progressLabel = new JXLabel();
		currentDirLabel = new JXLabel();
		progressBar = new ProgressBar();
		progressBar.setStringPainted(true);
		elapsedLabel = new JXLabel(elapsedPattern);
		elapsedLabel.setFont(elapsedLabel.getFont().deriveFont(11f));
		elapsedLabel.setForeground(new Color(0x555555));
		remainingLabel = new JXLabel(remainingPattern);
		remainingLabel.setFont(elapsedLabel.getFont().deriveFont(11f));
		remainingLabel.setForeground(new Color(0x555555));
		JLabel slash = new JLabel("/");
		slash.setFont(remainingLabel.getFont());
		slash.setForeground(remainingLabel.getForeground());

		JXPanel timePanel = new JXPanel(new MigLayout("fill, insets 0",
				"push[]5![]5![]push", ""));
		timePanel.setOpaque(false);
		timePanel.add(elapsedLabel, "");
		timePanel.add(slash);
		timePanel.add(remainingLabel, "");

		JXButton cancelButton = new JXButton();
		resources
				.bindButton(cancelButton, "general/jbutton[@id='cancel']");
		cancelButton.addActionListener(new CancelAddListener(this));
		setBorder(TitledBorders.createTitledBorder(dialog.getTitle(), this));

		JPanel leftPanel = new JPanel(new MigLayout("insets 0", "", ""));
		leftPanel.setOpaque(false);
		leftPanel.add(currentDirView);
		leftPanel.add(currentFileLabel);

		JPanel infoLabelPanel = new JPanel(new MigLayout("insets 0", "", ""));
		infoLabelPanel.setOpaque(false);
		infoLabelPanel.add(progressLabel);
		infoLabelPanel.add(currentDirLabel);

		// The growing first column holds the progress bar and the second holds the cancel button;
		// the two label rows span both columns.
		setLayout(new MigLayout("insets 10,fill", "[fill,grow][]", "[]"));
		add(leftPanel, "span 2 0, wmin 10");
		add(infoLabelPanel, "newline, span 2 0, wmin 10");
		add(progressBar, "newline, grow");
		add(cancelButton, "");
		add(timePanel, "newline, grow,gapbottom 10");
	}

	/**
	 * Only sets the worker's stop flag; the dialog stays open until the worker reports that it is
	 * done.
	 */
	final void cancelAdd() {
		adder.setStopRequested(true);
	}

	public void setCurrentFile(String fileName) {
		currentFileLabel.setText(fileName);
	}

	public void setCurrentDir(String fileName) {
		currentDirLabel.setText(fileName);
	}

	private AbstractPainter createBackgroundPainter() {
		MattePainter extBg = new MattePainter();
		extBg.setFillPaint(new GradientPaint(0, 0, Color.black, 0, 36 + 1,
				Color.black));

		PinstripePainter extPainter = new PinstripePainter();
		Color lineColor = new Color(1f, 1f, 1f, 0.17f);
		extPainter.setPaint(lineColor);
		extPainter.setSpacing(5.0);

		MattePainter bgPainter = new MattePainter(ThemeManager.colorBlackDefault);

		CompoundPainter backgroundPainter = new CompoundPainter(new Painter[] {
				bgPainter, extBg });
		backgroundPainter.setAntialiasing(true);
		return backgroundPainter;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		if (event.getPropertyName().equals("state_update")) {
			FileStateUpdate update = (FileStateUpdate) event.getNewValue();
			// The upper label gets the file's parent directory, and the lower one, through
			// setCurrentDir, gets the file name.
			setCurrentFile(update.file.getParent());
			String progress = String.valueOf(update.index);
			// Without a known step count the text is just the index, e.g. 7; with 40 steps it
			// reads 7/40.
			if (adder.getStepCount() > 0) {
				progress = progress + "/" + adder.getStepCount();
			}
			progressLabel.setText(progressPattern.replace("{progress}",
					progress));
			setCurrentDir(update.file.getName());
			// An index beyond the bar's maximum leaves the bar where it is.
			if (update.index <= progressBar.getMaximum()) {
				progressBar.setValue(update.index);
			}
		} else if (!GuiUtils.isStarted(event)) {
			if (GuiUtils.isDone(event)) {
				stopAndClose();
			} else if (event.getPropertyName().equals("progress_max")) {
				// A step count at or below the bar's minimum hides the bar instead of resizing it.
				if (adder.getStepCount() > progressBar.getMinimum()) {
					progressBar.setVisible(true);
					progressBar.setMaximum(adder.getStepCount());
				} else {
					progressBar.setVisible(false);
				}
				dialog.setTitle(dialogTitle.replace("{noOfFiles}", ""));
				titleLabel.setText(dialog.getTitle());
				// The dialog becomes visible only here, once the step count is known.
				startTimer();
			}
		}
	}

	/**
	 * Runs on each timer tick. It shows elapsed time and, once the bar has a value, estimates the
	 * total as elapsed × maximum / value and subtracts elapsed time. Example: 30 s elapsed at 25
	 * of 100 gives 120 s, and if the estimator yields 120 s, remaining time shows ~01:30.
	 */
	final void updateElapsed() {
		long elapsed = System.currentTimeMillis() - startTime;
		elapsedLabel.setText(elapsedPattern + " "
				+ formatDuration(elapsed));
		int progress = progressBar.getValue();
		// A zero value would divide by zero, so the remaining label stays empty until progress
		// starts.
		if (progress > 0 && progress <= progressBar.getMaximum()) {
			// extrapolate the total duration from the progress so far
			long averageDuration = elapsed * progressBar.getMaximum()
					/ progress;
			rateEstimator.addSample(averageDuration);
			long remaining = (long) (rateEstimator.rootMeanSquare() - elapsed);
			remainingLabel.setText(remainingPattern + " ~"
					+ formatDuration(remaining));
		} else {
			remainingLabel.setText("");
		}
	}

	/**
	 * Rounds to the nearest second and leaves out hours below one hour: 90,400 ms gives 01:30, and
	 * 3,599,600 ms gives 01:00:00.
	 */
	private static String formatDuration(long ms) {
		int seconds = (int) ((ms + 500) / 1000);
		int minutes = seconds / 60;
		int hours = minutes / 60;
		if (hours > 0) {
			return String.format("%02d:%02d:%02d", hours, minutes % 60,
					seconds % 60);
		} else {
			return String.format("%02d:%02d", minutes % 60, seconds % 60);
		}
	}

	private void startTimer() {
		// The timer is built once and then reused; an initial delay of 0 makes the first update
		// immediate, and later updates come once a second on the event thread.
		if (refreshTimer == null) {
			refreshTimer = new Timer(1000,
					new ProgressTimerListener(this));
			refreshTimer.setInitialDelay(0);
			refreshTimer.setRepeats(true);
		}
		// Reset on every progress_max event, so elapsed time counts from the latest one.
		startTime = System.currentTimeMillis();
		refreshTimer.restart();
		dialog.setVisible(true);
	}

	/**
	 * Called on the worker's done event; the timer is still null if no progress_max event arrived.
	 */
	private void stopAndClose() {
		if (refreshTimer != null) {
			refreshTimer.stop();
		}
		dialog.dispose();
	}
}
