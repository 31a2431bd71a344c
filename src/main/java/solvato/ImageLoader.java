/*
 * Static helpers over one shared cache: loadImage reads through ImageIO and, while caching is on,
 * keeps each image under its URL's external form, and the icon methods build on loadImage. All
 * cache access holds the class lock, either in static synchronized methods or, in reloadIcon, in
 * an explicit block on ImageLoader.class. Failed reads are logged and never cached, so a later
 * call tries again.
 */
package solvato;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;

/**
 * Loads images and button icons from URLs (skin jars, /res/pics/...), optionally keeping them in
 * a cache, and renders components into images.
 */
public class ImageLoader {

	private static final Logger logger = Logger.getLogger(ImageLoader.class.getName());

	private static boolean caching = true;
	/**
	 * Maps a URL's external form to its BufferedImage; entries leave it through reloadIcon or
	 * setCaching(false).
	 */
	private static final Map cache = new HashMap();

	/**
	 * Turns the image cache on or off; turning it off empties it.
	 */
	public static synchronized void setCaching(boolean enabled) {
		caching = enabled;
		if (!enabled) {
			cache.clear();
		}
	}

	private static String keyOf(URL url) {
		return url.toExternalForm();
	}

	/**
	 * The image at the URL, or null when it is missing or can't be read.
	 */
	public static synchronized BufferedImage loadImage(URL url) {
		if (url == null) {
			return null;
		}
		if (caching) {
			BufferedImage cached = (BufferedImage) cache.get(keyOf(url));
			if (cached != null) {
				return cached;
			}
		}
		BufferedImage image = null;
		try {
			// The read happens while the class lock is held, so loads from several threads run one
			// at a time.
			image = ImageIO.read(url);
		} catch (IOException e) {
			logger.log(Level.WARNING, "Can not load image " + url, e);
		}
		// ImageIO.read gives null when no reader knows the format, which is logged like a failed
		// read.
		if (image == null) {
			logger.warning("No image at " + url);
		} else if (caching) {
			cache.put(keyOf(url), image);
		}
		return image;
	}

	/**
	 * The icon for a button, at the image's own size; an unreadable URL gives an empty 1x1 icon.
	 */
	public static ImageIcon loadIcon(AbstractButton button, URL url) {
		BufferedImage image = loadImage(url);
		if (image == null) {
			// A failed read still yields an icon, a transparent 1x1 image, so callers never get
			// null.
			return new ImageIcon(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB));
		}
		return new ImageIcon(image);
	}

	/**
	 * The icon for a button, scaled to the button's size when it has one.
	 */
	public static ImageIcon loadScaledIcon(AbstractButton button, URL url) {
		ImageIcon icon = loadIcon(button, url);
		if (button == null) {
			return icon;
		}
		int w = button.getWidth();
		int h = button.getHeight();
		// Before layout the button is 0x0 and the image keeps its own size; a size equal to the
		// icon's also skips scaling.
		if (w <= 0 || h <= 0 || (w == icon.getIconWidth() && h == icon.getIconHeight())) {
			return icon;
		}
		// Width and height are set independently, so a 32x32 image on a 48x24 button becomes
		// 48x24; the scaled icon is not cached.
		return new ImageIcon(icon.getImage().getScaledInstance(w, h, Image.SCALE_SMOOTH));
	}

	/**
	 * True when the URL names a resource that can be opened.
	 */
	public static boolean isUsable(URL url) {
		if (url == null) {
			return false;
		}
		try {
			// The stream is only opened to test the URL and is closed at once.
			InputStream in = url.openStream();
			in.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * The icon when the URL can be opened, else null.
	 */
	public static ImageIcon loadIconIfPresent(AbstractButton button, URL url) {
		if (!isUsable(url)) {
			return null;
		}
		return loadIcon(button, url);
	}

	/**
	 * True when the URL is set and its image is not in the cache.
	 */
	public static synchronized boolean needsReload(URL url) {
		// With caching off this is true for every URL that is set.
		return url != null && !(caching && cache.containsKey(keyOf(url)));
	}

	/**
	 * Reads the image again (past the cache) and returns its icon.
	 */
	public static ImageIcon reloadIcon(AbstractButton button, URL url) {
		if (url != null) {
			synchronized (ImageLoader.class) {
				// Dropping the entry first makes loadIcon read the file again and, with caching
				// on, store the new image.
				cache.remove(keyOf(url));
			}
		}
		return loadIcon(button, url);
	}

	/**
	 * Moves the button by the offset.
	 */
	public static void applyOffset(AbstractButton button, Point offset) {
		if (button == null || offset == null) {
			return;
		}
		button.setLocation(button.getX() + offset.x, button.getY() + offset.y);
	}

	/**
	 * A new image of the size and type, at least 1x1.
	 */
	public static BufferedImage createCompatibleImage(Component component, int width, int height, int type) {
		// Zero or negative sizes become 1, since BufferedImage rejects them.
		return new BufferedImage(Math.max(1, width), Math.max(1, height), type);
	}

	/**
	 * Paints the component into a new image of its size; translucent keeps an alpha channel.
	 */
	public static BufferedImage capture(Component component, boolean translucent) {
		int type = translucent ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB;
		BufferedImage image = createCompatibleImage(component, component.getWidth(), component.getHeight(), type);
		Graphics2D g = image.createGraphics();
		try {
			// The component paints itself on the calling thread; the graphics are disposed even
			// when painting throws.
			component.paint(g);
		} finally {
			g.dispose();
		}
		return image;
	}
}
