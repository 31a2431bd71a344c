/*
 * A tap-tempo dialog that turns the spacing of user taps into a beats-per-minute value. A mouse
 * adapter on the content panel and a key adapter on the dialog are registered as tap sources.
 * tapNow turns the gap since the previous tap into one BPM sample and feeds it to a
 * StatisticsBuffer. setBpm stores the rounded average and queues the label update, and
 * refreshDisplay restarts the timer and repaints the gradient panel. confirm runs the caller's
 * callback before disposing, and the reset link sends the measurement back to its initial state.
 */
package solvato;

import java.awt.Color;
import java.awt.Font;

import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXHyperlink;
import org.jdesktop.swingx.JXPanel;

public class BpmTapDialog extends BaseDialog {
	TextLabel tapDisplay;
	private JXHyperlink resetLink;
	/**
	 * Milliseconds derived from nanoTime. Zero means no tap has been taken since construction or
	 * the last reset, so the next tap only records its time.
	 */
	private long lastTapTime;
	private StatisticsBuffer bpmCalculator;
	private double bpm;
	private Runnable callback;
	private int tapCount = 0;
	/**
	 * Lets tapNow switch from the gray hint style to the result style exactly once per
	 * measurement.
	 */
	private boolean firstTap = true;
	JXPanel content;
	private long startTime = 0;
	private ConfigReader strings;
	/**
	 * Package-visible. refreshDisplay sets this to true and alpha to 1 before each repaint.
	 */
	boolean repaintPending = false;
	float alpha = 1f;
	private DelayedRunner timer;

	public Runnable getCallback() {
		return callback;
	}

	public void setCallback(Runnable callback) {
		this.callback = callback;
	}

	public BpmTapDialog() {
		super(MainWindow.getMainWindow());
		bpmCalculator = new StatisticsBuffer(200);
		bpmCalculator.setTrimCount(2);
		bpmCalculator.setTolerance(5);
		strings = ConfigReader.getInstance();
		setTitle(strings.getString("soundplayer/dialogs/dialog[@id='bpm_tap']/title"));
		tapDisplay = new TextLabel("");
		tapDisplay.setHorizontalAlignment(SwingConstants.CENTER);
		tapDisplay.setLineWrap(true);
		resetLink = new JXHyperlink(new ResetTapAction(this, strings.getString("soundplayer/dialogs/dialog[@id='bpm_tap']/jbutton[@id='reset']/text")));
		resetLink.setHorizontalAlignment(SwingConstants.CENTER);
		resetLink.setFocusable(false);
		ActionButton ok = new ActionButton("Save");
		strings.configureButton(ok, "soundplayer/dialogs/dialog[@id='bpm_tap']/jbutton[@id='save']");
		ok.setFocusable(false);
		ok.addActionListener(new ShowActionListener(this));
		PressReleaseMouseAdapter pressListener = new PressReleaseMouseAdapter(this);
		PressReleaseKeyAdapter k = new PressReleaseKeyAdapter(this);

		// The stops pair with colors by index: tan at 0.0 and 1.0, and the panel background at
		// 0.9. Both arrays must have the same length.
		float[] dist = { 0.0f, 0.9f, 1.0f };
		Color[] colors = { ThemeManager.colorTan, UIManager.getColor("Panel.background"),
				ThemeManager.colorTan };
		content = new GradientHighlightPanel(this, dist, colors);
		content.addMouseListener(pressListener);
		this.addKeyListener(k);
		content.setLayout(new MigLayout("ins 0", "[fill,grow]",
				"[fill,grow][]"));
		content.add(tapDisplay, "");
		content.add(resetLink, "newline, w pref!, center");
		content.setBorder(TitledBorders.createBorder(strings.getString("soundplayer/dialogs/dialog[@id='bpm_tap']/message[@id='border']"), content));
		setLayout(new MigLayout("ins 20, h :200:, w :300:, flowy",
				"[grow]",
				"[grow][]"));
		add(content, "center, w :250:, grow, h 200:250:");
		add(ok, "center");
		timer = new DelayedRunner(200, new ProgressListener(this));
		timer.setDelay(100);
		// Shown before pack so that the preferred size is computed with the 16-point italic hint
		// text in place.
		showTapHint();
		pack();
		setLocationRelativeTo(null);
	}

	/**
	 * Averages over the whole run, using tapCount intervals divided by the time since the first
	 * tap. For example, on the fifth tap (tapCount 4) 2000 ms after the first, the result is
	 * 60000*4/2000 = 120.0. The first tap only records startTime.
	 */
	private void recordTap() {
		if (tapCount == 0) {
			startTime = System.currentTimeMillis();
		}
		if (tapCount > 0) {
			long millis = System.currentTimeMillis() - startTime;
			setBpm(NumberUtil.round(60000.0 * tapCount / millis, 1));
		}
		refreshDisplay();
		tapCount++;
	}

	final void tapNow() {
		// Uses nanoTime converted to milliseconds, so the gaps between taps are not affected by
		// changes to the wall clock.
		long millis = System.nanoTime() / 1000000;
		long diff = millis - lastTapTime;
		if (lastTapTime != 0) {
			// The gap becomes one BPM sample. Taps 500 ms apart give 60000/500 = 120. The label
			// shows the buffer's average, not this single sample.
			double bpm = 60000.0 / diff;
			bpmCalculator.addSample(bpm);
			// The result style is applied on the second tap, which produces the first value.
			if (firstTap) {
				styleActiveText();
				firstTap = false;
			}
			setBpm(NumberUtil.round(bpmCalculator.average(), 1));
			refreshDisplay();
		}
		lastTapTime = millis;
		tapCount++;
	}

	/**
	 * Restarts the timer and sets the panel back to full alpha, so each new value is painted fully
	 * opaque.
	 */
	private void refreshDisplay() {
		timer.reset();

		repaintPending = true;
		alpha = 1;

		content.repaint();
	}

	/**
	 * Only starts the timer when it is stopped, so repeated calls are harmless.
	 */
	final void ensureTimerRunning() {
		if (timer.isRunning()) return;
		timer.start();
	}

	private void styleActiveText() {
		SwingUtils.setFontSizeAndStyle(tapDisplay, 20f, Font.BOLD);
		tapDisplay.setForeground(new Color(0x000000));
	}

	/**
	 * Restores the wrapped, gray, italic prompt that a measurement replaces with bold black text.
	 */
	private void showTapHint() {
		if (!tapDisplay.isLineWrap()) {
			tapDisplay.setLineWrap(true);
		}
		SwingUtils.setFontSizeAndStyle(tapDisplay, 16f, Font.ITALIC);
		tapDisplay.setForeground(new Color(0x777777));
		tapDisplay.setText(strings.getString("soundplayer/dialogs/dialog[@id='bpm_tap']/message[@id='tap_here']"));
	}

	public double getBpm() {
		return bpm;
	}

	/**
	 * The field changes right away on the calling thread. The label text is changed later on the
	 * event thread through SetTextRunnable.
	 */
	private void setBpm(double bpm) {
		this.bpm = bpm;
		SwingUtilities.invokeLater(new SetTextRunnable(this, bpm));
	}

	/**
	 * Clears the counters and the sample buffer so the next tap starts a new measurement. The bpm
	 * field is not cleared, so getBpm still returns the last value.
	 */
	final void resetTapping() {
		tapCount = 0;
		lastTapTime = 0;
		bpmCalculator.reset();
		tapDisplay.setText(strings.getString("soundplayer/dialogs/dialog[@id='bpm_tap']/message[@id='tap_here']"));
		firstTap = true;
		showTapHint();
	}

	@Override
	public void closeDialog() {
		dispose();
	}

	@Override
	public void confirm() {
		if (callback != null) {
			callback.run();
		}
		closeDialog();
	}

	public static void start(String[] args) {
		// The look and feel is set before construction so that the new components pick it up.
		ThemeManager.getInstance().setSystemLookAndFeel();
		BpmTapDialog f = new BpmTapDialog();
		f.setCallback(new PrintBpmRunnable(f));
		f.setVisible(true);
	}
}
