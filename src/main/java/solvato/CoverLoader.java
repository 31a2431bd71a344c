package solvato;

import java.awt.image.BufferedImage;
import java.util.concurrent.CancellationException;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Loads one track's cover off the event thread; done() stores it in owner.coverImage while the
 * track is still the current one.
 */
class CoverLoader extends SwingWorker {

	final Track3 item;
	final CoverPanel owner;
	private BufferedImage image;

	CoverLoader(CoverPanel owner, Track3 item) {
		super();
		this.owner = owner;
		this.item = item;
	}

	@Override
	protected Object doInBackground() {
		try {
			owner.setLoading(true);
			// A result that is not a BufferedImage throws here and ends in the catch, which
			// returns false.
			image = (BufferedImage) item
					.getCoverImage();
			// selection changed while loading: fall back to the default cover
			if (!item.equals(owner.currentItem)) {
				image = owner.defaultCover;
			} else if (image == null) {
				image = owner.defaultCover;
			}
			return true;
		} catch (Throwable ex) {
			owner.logger.log(Level.WARNING, "", ex);
			return false;
		}
	}

	@Override
	protected void done() {
		try {
			// A false result keeps the current image, and so does a loader whose track is no longer
			// selected. Cancellation and failures are ignored, but busy and loading are always
			// cleared.
			Boolean success = (Boolean) this.get();
			if (success && item.equals(owner.currentItem)) {
				owner.coverImage = image;
				owner.coverPainter.setImage(owner.coverImage);
			}
		} catch (CancellationException cancelEx) {
		} catch (Exception ex) {
		}
		owner.setBusy(false);
		owner.repaint();
		owner.setLoading(false);
	}
}
