/*
 * Builds a Swing button look entirely from images given as URLs. The setters only store URLs, so
 * they must be called before the UI is installed; installDefaults then loads each set image
 * through ImageLoader, hands the icons to the button, sizes the button to the nonpressed image,
 * and turns off fill, opacity and border painting. loadIcons can reload some icons later, using
 * the button remembered at install time.
 */
package solvato;

import java.awt.Point;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.plaf.metal.MetalButtonUI;

/**
 * A Image Button UI delegate.
 */
public class ImageButtonUI3 extends MetalButtonUI {
	private Logger logger = Logger.getLogger(this.getClass().getName());
	private URL nonpressedImageUrl;
	private URL pressedImageUrl;
	private URL disabledSelectedImageUrl;
	private URL selectedImageUrl;
	private URL rolloverImageUrl;
	private ImageIcon nonpressedIcon;
	private ImageIcon pressedIcon;
	private ImageIcon disabledSelectedIcon;
	private ImageIcon selectedIcon;
	private ImageIcon rolloverIcon;
	/**
	 * Set in installDefaults. If loadIcons runs before that, it passes null here to ImageLoader.
	 */
	private AbstractButton button;
	/**
	 * Optional; applied only at install time, and only when non-null.
	 */
	private Point offset;

	public Point getOffset() {
		return offset;
	}

	public void setOffset(Point offset) {
		this.offset = offset;
	}

	@Override
	public void installDefaults(AbstractButton b) {
		// Stored first so that loadIcons can later reach the same button.
		this.button = b;
		super.installDefaults(b);
		// With no fill and no opacity, only the image icons are visible.
		b.setContentAreaFilled(false);
		b.setOpaque(false);

		logger.finer("Loading Images...");

		if (nonpressedImageUrl!=null) {
			logger.finer("Loading Button Image nonpressed from "
					+ nonpressedImageUrl);
			nonpressedIcon = ImageLoader.loadIcon(b, nonpressedImageUrl);
			// The button takes the nonpressed image's size. Without that URL it keeps its current
			// size, which the size lines below then lock in.
			b.setSize(nonpressedIcon.getIconWidth(), nonpressedIcon
					.getIconHeight());
		}
		if (pressedImageUrl!=null) {
			logger.finer("Loading Button Image pressed from " + pressedImageUrl);
			pressedIcon = ImageLoader.loadIcon(b, pressedImageUrl);
		}
		if (selectedImageUrl!=null) {
			logger.finer("loading Button Image selected from "
					+ selectedImageUrl);
			selectedIcon = ImageLoader.loadIcon(b, selectedImageUrl);
			b.setSelectedIcon(selectedIcon);
		} else {
			// Clearing explicitly removes any selected icon already on the button.
			b.setSelectedIcon(null);
		}

		if (disabledSelectedImageUrl!=null) {
			logger.finer("loading Button Image disabled selected from "
					+ disabledSelectedImageUrl);
			disabledSelectedIcon = ImageLoader.loadIcon(b,
					disabledSelectedImageUrl);
			b.setDisabledSelectedIcon(disabledSelectedIcon);
		} else {
			b.setDisabledSelectedIcon(null);
		}

		if (rolloverImageUrl!=null) {
			logger.finer("loading Button Image focus from " + rolloverImageUrl);
			rolloverIcon = ImageLoader.loadIcon(b, rolloverImageUrl);
			b.setRolloverIcon(rolloverIcon);
		} else {
			b.setRolloverIcon(null);
		}
		
		// Pinning minimum, maximum and preferred size to one value stops layouts from stretching
		// or shrinking the image.
		b.setMinimumSize(b.getSize());
		b.setMaximumSize(b.getSize());
		b.setPreferredSize(b.getSize());
	
		// Set even when null, which clears any icon already on the button.
		b.setIcon(nonpressedIcon);
		b.setPressedIcon(pressedIcon);
		b.setBorderPainted(false);

		if (offset!=null) {
			ImageLoader.applyOffset(b, offset);
		}		

	}

	public void setNonpressedImageUrl(URL nonpressedImageUrl) {
		this.nonpressedImageUrl = nonpressedImageUrl;
	}

	public void setPressedImageUrl(URL pressedImageUrl) {
		this.pressedImageUrl = pressedImageUrl;
	}

	public void setDisabledSelectedImageUrl(URL disabledSelectedImageUrl) {
		this.disabledSelectedImageUrl = disabledSelectedImageUrl;
	}

	public void setSelectedImageUrl(URL selectedImageUrl) {
		this.selectedImageUrl = selectedImageUrl;
	}

	public void setRolloverImageUrl(URL rolloverImageUrl) {
		this.rolloverImageUrl = rolloverImageUrl;
	}

	/**
	 * Reloads only the pressed, nonpressed and selected icons whose URLs ImageLoader deems usable.
	 * The results are stored in fields, not set on the button.
	 */
	public void loadIcons() {
		if (ImageLoader.isUsable(pressedImageUrl)) {
			pressedIcon = ImageLoader.loadIconIfPresent(button, pressedImageUrl);
		}
		if (ImageLoader.isUsable(nonpressedImageUrl)) {
			nonpressedIcon = ImageLoader.loadIconIfPresent(button, nonpressedImageUrl);			
		}
		if (ImageLoader.isUsable(selectedImageUrl)) {
			selectedIcon = ImageLoader.loadIconIfPresent(button, selectedImageUrl);
		}
	}


}
