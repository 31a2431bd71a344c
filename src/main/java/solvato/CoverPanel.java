/*
 * Paints a track's cover scaled to fit, with a default cover and a busy spinner while loading.
 * setItems records the first selected track and clears the cached image. The next paintComponent
 * then finds no image and starts a CoverLoader, whose done() stores the cover and clears the busy
 * and loading state. A synchronized loading flag is set before the loader runs, which stops paints
 * from starting a second loader and lets a new selection cancel the running one.
 */
package solvato;

import java.awt.Graphics;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.JXBusyLabel;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.AbstractAreaPainter.Style;
import org.jdesktop.swingx.painter.AbstractLayoutPainter.HorizontalAlignment;
import org.jdesktop.swingx.painter.AbstractLayoutPainter.VerticalAlignment;
import org.jdesktop.swingx.painter.AbstractPainter.Interpolation;
import org.jdesktop.swingx.painter.ImagePainter;

public class CoverPanel extends JXPanel {

	BufferedImage defaultCover;
	ImagePainter coverPainter;
	Logger logger = Logger.getLogger(getClass().getName());
	Track3 currentItem;
	BufferedImage coverImage;
	private SwingWorker loader;
	private JXBusyLabel busyLabel;
	private boolean loading = false;

	public CoverPanel() {
		super();

		setOpaque(false);
		setBackground(ThemeManager.colorDarkGray);
		defaultCover = ImageLoader.loadImage(getClass().getResource(
				"/res/pics/widgets/filearchive/pic_no_cover3.png"));
		// Blocks until the default cover is fully loaded, so the painter can use it at once.
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(defaultCover, 1);
		try {
			mt.waitForAll();
		} catch (InterruptedException e) {
			logger.log(Level.WARNING, "", e);
		}
		coverPainter = new CoverImagePainter(this);
		coverPainter.setHorizontalAlignment(HorizontalAlignment.CENTER);
		coverPainter.setVerticalAlignment(VerticalAlignment.CENTER);
		coverPainter.setScaleToFit(true);
		coverPainter.setStyle(Style.BOTH);
		coverPainter.setInterpolation(Interpolation.Bicubic);
		coverPainter.setImage(defaultCover);
		busyLabel = new JXBusyLabel();
		// Push gaps centre the busy label, and hidemode 2 gives it zero size while hidden.
		setLayout(new MigLayout("ins 0, hidemode 2", "push[]push",
				"push[]push"));
		add(busyLabel, "");
		setBackgroundPainter(coverPainter);
		setBusy(false);
	}

	private void enableDrop() {
		this.setTransferHandler(new CoverDropHandler(this));
	}

	public void resetCover() {
		// Does nothing until a first loader has been created.
		if (this.coverPainter != null && defaultCover != null && loader != null) {
			this.coverPainter.setImage(defaultCover);
			if (hasActiveLoader()) {
				loader.cancel(true);
				setLoading(false);
			}
		}
	}

	public void setItems(Track3[] items) {
		// Selections are ignored while the panel is not showing.
		if (!isShowing())
			return;
		if (items != null && items.length > 0) {

			// Only the first selected track counts; a null or empty array only triggers a repaint.
			Track3 item = items[0];
			if (item == null) {
				return;
			}
			if (currentItem != null && currentItem.equals(item)) {
				return;
			}
			this.coverPainter.setImage(defaultCover);
			currentItem = item;
			// Clearing the image makes the next paint start a loader for the new item.
			coverImage = null;
			if (hasActiveLoader()) {
				loader.cancel(true);
				setLoading(false);
			}

		}
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// load the cover lazily on the first paint after a selection change
		if (this.coverImage == null && currentItem != null
				&& !hasActiveLoader()) {
			startLoading();
		}
	}

	/**
	 * Active means the loading flag is set. startLoading sets it before the loader runs, and
	 * CoverLoader clears it in done().
	 */
	private boolean hasActiveLoader() {
		return loader != null && isLoading();
	}

	/**
	 * Loading is flagged before execute, so a paint on the event thread in between sees an active
	 * loader and does not start another.
	 */
	private synchronized void startLoading() {
		Track3 item = this.currentItem;
		loader = new CoverLoader(this, item);
		setLoading(true);
		setBusy(true);
		loader.execute();
	}

	public synchronized boolean isLoading() {
		return loading;
	}

	/**
	 * Synchronized because CoverLoader sets this flag from its background thread while the event
	 * thread reads it.
	 */
	public synchronized void setLoading(boolean loading) {
		this.loading = loading;
	}

	final void setBusy(boolean busy) {
		busyLabel.setBusy(busy);
		busyLabel.setVisible(busy);
	}

	/**
	 * Reloads the current track's cover; nothing happens when there is no current track.
	 */
	public void onFileDropped(File file) {
		if (currentItem != null) {
			startLoading();
		}
	}
}
