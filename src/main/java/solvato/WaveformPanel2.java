/*
 * Shows the two decks' waveforms in one component and drives their redrawing. A Swing timer checks
 * every 40 ms whether either BeatGridRenderer moved; if one did, it repaints and reports a new bar
 * of deck 1 to the BeatListeners. Slices handed to enqueue are rendered by one lazily started
 * daemon thread, which repaints after each slice. paintComponent lays out the renderers' lanes
 * when the size changes and then paints them. BeatListener2s are served separately by a
 * BeatScheduler2.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Polygon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.Timer;

import net.miginfocom.swing.MigLayout;

/**
 * The scrolling waveforms of both decks, one above the other: deck 1 top-aligned, deck 2
 * bottom-aligned, each drawn by its BeatGridRenderer with the playhead at splitX. Waveform slices
 * (WaveformPainter) are rendered on a background thread in the order they are enqueued; a timer
 * repaints while a deck moves. The zoom is in milliseconds per pixel.
 */
public class WaveformPanel2 extends JComponent {

	/** Default zoom: milliseconds per pixel. */
	public static final double DEFAULT_ZOOM = 10.0d;
	public static final double MIN_ZOOM = 1.25d;
	/**
	 * From the default, three zoomIn steps reach 1.25 and three zoomOut steps reach 80; further
	 * steps are clamped and change nothing.
	 */
	public static final double MAX_ZOOM = 80.0d;
	/** Repaint interval while a deck moves. */
	private static final int FRAME_DELAY_MS = 40;

	private final Logger logger = Logger.getLogger(getClass().getName());

	/** x of the playhead, a third of the width from the left. */
	public int splitX;
	/** Size at the last layout. */
	public int lastWidth = -1;
	/**
	 * -1, so the first paint always lays out the lanes.
	 */
	public int lastHeight = -1;

	private double zoom = DEFAULT_ZOOM;
	private final BeatGridRenderer channel1;
	private final BeatGridRenderer channel2;
	/**
	 * Also the lock and wait/notify monitor shared by enqueue and RenderLoop.
	 */
	private final LinkedList<WaveformPainter> renderQueue = new LinkedList<WaveformPainter>();
	private final List<BeatListener> listeners = new ArrayList<BeatListener>();
	private final Timer frameTimer;
	/**
	 * Started by the first enqueue and then kept; only set while holding the renderQueue lock.
	 */
	private Thread renderThread;
	private JPanel controlPanel;
	/**
	 * Start of the bar last reported; -1 lets the first bar through.
	 */
	private long lastBeatStart = -1;

	public WaveformPanel2(AudioPlayer decoder1, AudioPlayer decoder2) {
		setOpaque(true);
		channel1 = new BeatGridRenderer(this, decoder1, false, WaveformPreset.MIX_WAVEFORM_A.style);
		channel2 = new BeatGridRenderer(this, decoder2, true, WaveformPreset.MIX_WAVEFORM_B.style);
		setBackground(channel1.getTheme().getBackgroundColor());
		setPreferredSize(new Dimension(400, 120));
		frameTimer = new Timer(FRAME_DELAY_MS, new FrameTick(this));
		// Coalescing merges ticks that pile up while the event thread is busy.
		frameTimer.setCoalesce(true);
		frameTimer.start();
	}

	/** Repaints when either deck moved by at least one pixel. */
	private static class FrameTick implements ActionListener {
		private final WaveformPanel2 panel;

		FrameTick(WaveformPanel2 panel) {
			this.panel = panel;
		}

		public void actionPerformed(ActionEvent e) {
			if (!panel.isShowing()) {
				return;
			}
			boolean moved = panel.channel1.hasPositionChanged();
			// |= is used instead of || so channel2 is still asked when channel1 has already moved.
			moved |= panel.channel2.hasPositionChanged();
			if (moved) {
				panel.repaint();
				// Only checked when something moved, so a stopped deck reports no bars.
				panel.fireBeat();
			}
		}
	}

	/** Renders the enqueued slices one after the other, then repaints. */
	private static class RenderLoop implements Runnable {
		private final WaveformPanel2 panel;

		RenderLoop(WaveformPanel2 panel) {
			this.panel = panel;
		}

		public void run() {
			while (true) {
				WaveformPainter lane;
				synchronized (panel.renderQueue) {
					while (panel.renderQueue.isEmpty()) {
						try {
							// wait releases the lock so enqueue can add slices; an interrupt ends
							// the thread.
							panel.renderQueue.wait();
						} catch (InterruptedException e) {
							return;
						}
					}
					lane = panel.renderQueue.removeFirst();
				}
				try {
					// Rendering happens outside the lock, so enqueue does not block while a slice
					// is drawn. A failing slice is logged and the loop goes on.
					lane.render();
				} catch (RuntimeException e) {
					panel.logger.log(Level.WARNING, "Rendering a waveform slice failed", e);
				}
				// repaint may be called from any thread; Swing schedules the actual paint.
				panel.repaint();
			}
		}
	}

	/**
	 * Schedules a slice for rendering; a slice already waiting is not queued twice.
	 */
	public void enqueue(WaveformPainter lane) {
		if (lane == null) {
			return;
		}
		synchronized (renderQueue) {
			// contains compares with equals and walks the whole queue.
			if (!renderQueue.contains(lane)) {
				renderQueue.addLast(lane);
			}
			if (renderThread == null) {
				renderThread = new Thread(new RenderLoop(this), "Waveform renderer");
				renderThread.setDaemon(true);
				renderThread.start();
			}
			// Wakes RenderLoop if it is waiting on the empty queue.
			renderQueue.notifyAll();
		}
	}

	/** The renderer of deck 1 or 2; any other number gives deck 2. */
	public BeatGridRenderer getChannel(int deck) {
		return deck == 1 ? channel1 : channel2;
	}

	public BeatGridRenderer getDeckRenderer(int deck) {
		return getChannel(deck);
	}

	/** The deck whose half of the panel holds y. */
	public BeatGridRenderer channelAt(int y) {
		// The midpoint goes to deck 2: a height of 120 gives deck 1 for y 0 to 59 and deck 2 from
		// 60 on.
		return y < getHeight() / 2 ? channel1 : channel2;
	}

	public double getZoom() {
		return zoom;
	}

	public double getZoomLevel() {
		return zoom;
	}

	public void setZoomLevel(double level) {
		if (level <= 0) {
			// Zero or negative levels mean the default.
			level = DEFAULT_ZOOM;
		}
		level = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, level));
		// An unchanged zoom skips invalidating the lanes. For example, zoomIn at 1.25 asks for
		// 0.625, which is clamped back to 1.25.
		if (level != zoom) {
			zoom = level;
			channel1.invalidateLanes();
			channel2.invalidateLanes();
			repaint();
		}
	}

	public void zoomIn() {
		setZoomLevel(zoom / 2);
	}

	public void zoomOut() {
		setZoomLevel(zoom * 2);
	}

	public void zoomReset() {
		setZoomLevel(DEFAULT_ZOOM);
	}

	/** True when images made for this screen are held in video memory. */
	public boolean isAccelerated2() {
		GraphicsConfiguration gc = getGraphicsConfiguration();
		// The configuration is null while the component is not in a displayable hierarchy, which
		// counts as not accelerated.
		return gc != null && gc.getImageCapabilities().isAccelerated();
	}

	/** The zoom buttons beside the waveforms. */
	public JComponent getControlPanel() {
		if (controlPanel == null) {
			controlPanel = new JPanel(new MigLayout("flowy, insets 0, gap 0", "[]", "[][]"));
			controlPanel.setOpaque(false);
			JButton in = new JButton("+");
			// Not focusable, so clicking a button does not take the keyboard focus.
			in.setFocusable(false);
			in.addActionListener(new ZoomListener(this, true));
			JButton out = new JButton("-");
			out.setFocusable(false);
			out.addActionListener(new ZoomListener(this, false));
			controlPanel.add(in);
			controlPanel.add(out);
		}
		return controlPanel;
	}

	private static class ZoomListener implements ActionListener {
		private final WaveformPanel2 panel;
		private final boolean in;

		ZoomListener(WaveformPanel2 panel, boolean in) {
			this.panel = panel;
			this.in = in;
		}

		public void actionPerformed(ActionEvent e) {
			if (in) {
				panel.zoomIn();
			} else {
				panel.zoomOut();
			}
		}
	}

	/** Listeners told of the beats of deck 1 while it plays. */
	public void addListener(BeatListener l) {
		synchronized (listeners) {
			if (!listeners.contains(l)) {
				listeners.add(l);
			}
		}
	}

	// the beats of whichever audible deck is due next, told to BeatListener2s by a BeatScheduler2
	private BeatScheduler2 beatScheduler;

	public synchronized void addBeatListener(BeatListener2 l) {
		if (beatScheduler == null) {
			// Created with the first listener; adding and removing synchronize on the panel, not
			// on the listeners list.
			beatScheduler = new BeatScheduler2(channel1, channel2);
		}
		beatScheduler.addListener(l);
	}

	public synchronized void removeBeatListener(BeatListener2 l) {
		if (beatScheduler != null) {
			beatScheduler.removeListener(l);
		}
	}

	public void removeListener(BeatListener l) {
		synchronized (listeners) {
			listeners.remove(l);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (enabled) {
			frameTimer.start();
		} else {
			// A disabled panel stops the repaint timer, and paintComponent then draws only the
			// background.
			frameTimer.stop();
		}
	}

	@Override
	protected void paintComponent(Graphics g) {
		int width = getWidth();
		int height = getHeight();
		if (width != lastWidth || height != lastHeight) {
			lastWidth = width;
			lastHeight = height;
			// Example: a width of 900 puts the playhead at x 300.
			splitX = width / 3;
			channel1.layoutLanes(width, height);
			channel2.layoutLanes(width, height);
			channel1.repaintLanes();
			channel2.repaintLanes();
		}
		// Working on a copy keeps colour changes from reaching the caller's Graphics.
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setColor(getBackground());
			g2.fillRect(0, 0, width, height);
			if (isEnabled()) {
				channel1.paintLanes(g2);
				channel2.paintLanes(g2);
			}
		} finally {
			g2.dispose();
		}
	}

	/**
	 * Fills a triangle whose tip is at (x, y): size &gt; 0 points up from below, size &lt; 0
	 * points down from above; the base is 2 * |size| wide.
	 */
	public static void fillTriangle(Graphics2D g, int x, int y, int size, boolean filled) {
		Polygon p = new Polygon();
		// Example: x 10, y 20 and size 5 give the points (10,20), (5,25) and (15,25), with the
		// base 5 pixels below the tip in screen coordinates.
		p.addPoint(x, y);
		p.addPoint(x - size, y + size);
		p.addPoint(x + size, y + size);
		if (filled) {
			g.fillPolygon(p);
		} else {
			g.drawPolygon(p);
		}
	}

	/**
	 * Tells the listeners when deck 1's playhead entered a new bar (four beats): its speed and the
	 * tempo of that bar.
	 */
	private void fireBeat() {
		long[] range = channel1.getCurrentBeatRange();
		if (range == null || range.length < 2 || range[1] <= range[0]) {
			return;
		}
		// The timer fires more often than bars change, so a bar already reported is skipped.
		if (range[0] == lastBeatStart) {
			return;
		}
		lastBeatStart = range[0];
		// Example: a bar running from 0 to 2000 gives 4 × 60000 / 2000 = 120 bpm.
		double bpm = 4 * 60000.0d / (range[1] - range[0]);
		BeatListener[] all;
		synchronized (listeners) {
			// The listeners are copied so they are called outside the lock and can add or remove
			// listeners while being notified.
			all = listeners.toArray(new BeatListener[listeners.size()]);
		}
		for (BeatListener l : all) {
			l.onBeat(channel1.getDeck().getTempoPercent(), bpm);
		}
	}
}
